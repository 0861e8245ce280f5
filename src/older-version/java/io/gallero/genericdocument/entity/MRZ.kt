/*
 * Presents the fields of an MRZ GenericDocument as typed wrappers, each looked up once by its
 * short type name from FieldNames while the object is built. The lookups use `!!`, so a document
 * lacking any of these fields makes construction throw NullPointerException. The exceptions are
 * Optional1 and Optional2, which become null instead. NormalizedFieldNames holds the same names
 * prefixed with "MRZ.".
 */
package io.gallero.genericdocument.entity

class MRZ(document: GenericDocument) : GenericDocumentWrapper(document) {

    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val CHECK_DIGIT = "CheckDigit"
        const val DOCUMENT_NUMBER = "DocumentNumber"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val NATIONALITY = "Nationality"
        const val OPTIONAL_1 = "Optional1"
        const val OPTIONAL_2 = "Optional2"
        const val SURNAME = "Surname"
        const val TRAVEL_DOC_TYPE = "TravelDocType"
        const val TRAVEL_DOC_TYPE_VARIANT = "TravelDocTypeVariant"
    }

    object NormalizedFieldNames {
        const val BIRTH_DATE = "MRZ.BirthDate"
        const val CHECK_DIGIT = "MRZ.CheckDigit"
        const val DOCUMENT_NUMBER = "MRZ.DocumentNumber"
        const val EXPIRY_DATE = "MRZ.ExpiryDate"
        const val GENDER = "MRZ.Gender"
        const val GIVEN_NAMES = "MRZ.GivenNames"
        const val ISSUING_AUTHORITY = "MRZ.IssuingAuthority"
        const val NATIONALITY = "MRZ.Nationality"
        const val OPTIONAL_1 = "MRZ.Optional1"
        const val OPTIONAL_2 = "MRZ.Optional2"
        const val SURNAME = "MRZ.Surname"
        const val TRAVEL_DOC_TYPE = "MRZ.TravelDocType"
        const val TRAVEL_DOC_TYPE_VARIANT = "MRZ.TravelDocTypeVariant"
    }

    companion object {
        const val DOCUMENT_TYPE = "MRZ"
        const val DOCUMENT_NORMALIZED_TYPE = "MRZ"
    }

    /**
     * Reports "MRZ", the value shared by both document-type constants in the companion object.
     */
    override val requiredDocumentType: String get() = DOCUMENT_NORMALIZED_TYPE

    val birthDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    /**
     * Collects every CheckDigit field rather than one, so the list has as many entries as the
     * document holds. It is empty when fieldsByTypeName returns an empty list, and it throws when
     * that call returns null.
     */
    val checkDigits = document.fieldsByTypeName(FieldNames.CHECK_DIGIT)!!.map { ValidatedTextFieldWrapper(it) }
    val documentNumber = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.DOCUMENT_NUMBER)!!)
    val expiryDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val gender = TextFieldWrapper(document.fieldByTypeName(FieldNames.GENDER)!!)
    val givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    val nationality = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    /**
     * Optional fields use `?.let` instead of `!!`, so a missing Optional1 or Optional2 leaves the
     * property null and construction still succeeds.
     */
    val optional1 = document.fieldByTypeName(FieldNames.OPTIONAL_1)?.let { ValidatedTextFieldWrapper(it) }
    val optional2 = document.fieldByTypeName(FieldNames.OPTIONAL_2)?.let { ValidatedTextFieldWrapper(it) }
    val surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)
    val travelDocType = TextFieldWrapper(document.fieldByTypeName(FieldNames.TRAVEL_DOC_TYPE)!!)
    val travelDocTypeVariant = TextFieldWrapper(document.fieldByTypeName(FieldNames.TRAVEL_DOC_TYPE_VARIANT)!!)
}
