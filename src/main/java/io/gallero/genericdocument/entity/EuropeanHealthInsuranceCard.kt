/*
 * Wraps a GenericDocument of the European health insurance card type and looks up each of its
 * fields by type name once, at construction. Nine fields are required and two, barcode and
 * signature, are optional and become null when missing. The two date fields get
 * ValidatedTextFieldWrapper. The other text fields go through TextFieldWrapperFactory, with the
 * same field passed as both arguments. getRequiredDocumentType reports DOCUMENT_TYPE to the base
 * wrapper.
 */
package io.gallero.genericdocument.entity

class EuropeanHealthInsuranceCard(document: GenericDocument) : GenericDocumentWrapper(document) {

    object NormalizedFieldNames {
        /**
         * Each normalized name is the normalized type, a dot and the plain field name, so this
         * gives "EuropeanHealthInsuranceCard.CardNumber".
         */
        const val CARD_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.CARD_NUMBER
        const val ISSUER_NAME = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.ISSUER_NAME
        const val ISSUER_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.ISSUER_NUMBER
        const val COUNTRY_CODE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.COUNTRY_CODE
        const val EXPIRY_DATE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.EXPIRY_DATE
        const val GIVEN_NAMES = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.GIVEN_NAMES
        const val SURNAME = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SURNAME
        const val BIRTH_DATE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.BIRTH_DATE
        const val PERSONAL_NUMBER = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.PERSONAL_NUMBER
        const val BARCODE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.BARCODE
        const val SIGNATURE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SIGNATURE
    }

    object FieldNames {
        const val CARD_NUMBER = "CardNumber"
        const val ISSUER_NAME = "IssuerName"
        const val ISSUER_NUMBER = "IssuerNumber"
        const val COUNTRY_CODE = "CountryCode"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val SURNAME = "Surname"
        const val BIRTH_DATE = "BirthDate"
        const val PERSONAL_NUMBER = "PersonalNumber"
        const val BARCODE = "Barcode"
        const val SIGNATURE = "Signature"
    }

    /**
     * Each required lookup uses !!, so building this wrapper from a document that lacks the field
     * throws NullPointerException, and no wrapper is created.
     */
    val cardNumber          = document.fieldByTypeName(FieldNames.CARD_NUMBER)!!.let{ TextFieldWrapperFactory.createTextFieldWrapper(it, it) }
    val issuerName          = document.fieldByTypeName(FieldNames.ISSUER_NAME)!!.let{ TextFieldWrapperFactory.createTextFieldWrapper(it, it) }
    val issuerNumber        = document.fieldByTypeName(FieldNames.ISSUER_NUMBER)!!.let{ TextFieldWrapperFactory.createTextFieldWrapper(it, it) }
    val countryCode         = document.fieldByTypeName(FieldNames.COUNTRY_CODE)!!.let{ TextFieldWrapperFactory.createTextFieldWrapper(it, it) }
    val expiryDate          = document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!.let{ ValidatedTextFieldWrapper(it) }
    val givenNames          = document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!.let{ TextFieldWrapperFactory.createTextFieldWrapper(it, it) }
    val surname             = document.fieldByTypeName(FieldNames.SURNAME)!!.let{ TextFieldWrapperFactory.createTextFieldWrapper(it, it) }
    val birthDate           = document.fieldByTypeName(FieldNames.BIRTH_DATE)!!.let{ ValidatedTextFieldWrapper(it) }
    val personalNumber      = document.fieldByTypeName(FieldNames.PERSONAL_NUMBER)!!.let{ TextFieldWrapperFactory.createTextFieldWrapper(it, it) }
    /**
     * A safe call is used here, so this is null when the document has no barcode field and callers
     * must handle its absence.
     */
    val barcode             = document.fieldByTypeName(FieldNames.BARCODE)?.let{ FieldWrapper(it) }
    val signature           = document.fieldByTypeName(FieldNames.SIGNATURE)?.let{ FieldWrapper(it) }

    /**
     * Supplies the type name this wrapper requires, the same constant GenericDocumentLibrary
     * matches to pick this class.
     */
    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }

    companion object {
        /**
         * DOCUMENT_TYPE and DOCUMENT_NORMALIZED_TYPE hold the same string in this class.
         */
        const val DOCUMENT_TYPE = "EuropeanHealthInsuranceCard"
        const val DOCUMENT_NORMALIZED_TYPE = "EuropeanHealthInsuranceCard"
    }
}
