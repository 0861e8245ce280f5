/*
 * Wraps a generic document read as an ID card front, binding its eleven fields by type name once,
 * at construction. Each required lookup ends in !!, so the first missing field in declaration
 * order throws NullPointerException; only the maiden name may be absent. Dates use
 * ValidatedTextFieldWrapper, photo and signature the plain FieldWrapper, and the rest
 * TextFieldWrapper.
 */
package io.gallero.genericdocument.entity

class DeIdCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val CARD_ACCESS_NUMBER = "CardAccessNumber"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val MAIDEN_NAME = "MaidenName"
        const val NATIONALITY = "Nationality"
        const val PHOTO = "Photo"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    /**
     * Qualified form of each FieldNames key, built as DOCUMENT_NORMALIZED_TYPE plus a dot, e.g.
     * "DeIdCardFront.Nationality"; the lookups below use the plain keys, not these.
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "DeIdCardFront.BirthDate"
        const val BIRTHPLACE = "DeIdCardFront.Birthplace"
        const val CARD_ACCESS_NUMBER = "DeIdCardFront.CardAccessNumber"
        const val EXPIRY_DATE = "DeIdCardFront.ExpiryDate"
        const val GIVEN_NAMES = "DeIdCardFront.GivenNames"
        const val ID = "DeIdCardFront.ID"
        const val MAIDEN_NAME = "DeIdCardFront.MaidenName"
        const val NATIONALITY = "DeIdCardFront.Nationality"
        const val PHOTO = "DeIdCardFront.Photo"
        const val SIGNATURE = "DeIdCardFront.Signature"
        const val SURNAME = "DeIdCardFront.Surname"
    }

    /**
     * Both constants hold the same string, and getRequiredDocumentType returns DOCUMENT_TYPE.
     */
    companion object {
        const val DOCUMENT_TYPE = "DeIdCardFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardFront"
    }

    val birthDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    /**
     * Required here, whereas DeHealthInsuranceCardFront treats its CardAccessNumber as optional.
     */
    val cardAccessNumber: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.CARD_ACCESS_NUMBER)!!)
    val expiryDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val givenNames: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    /**
     * Null rather than an exception when the field is missing.
     */
    val maidenName: TextFieldWrapper? = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let {
        TextFieldWrapper(it)
    }
    val nationality: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    val photo: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val signature: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)

    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }
}
