package io.gallero.genericdocument.entity

/**
 * Driver License of Deutschland (Germany).
 */
class DeDriverLicenseFront(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * Always the same string as DOCUMENT_TYPE.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * The date fields use ValidatedTextFieldWrapper, matching the VALIDATABLE marks in FieldNames.
     * Photo and signature are not text and use plain FieldWrapper.
     */
    val birthDate: ValidatedTextFieldWrapper
    val birthplace: TextFieldWrapper
    val expiryDate: ValidatedTextFieldWrapper
    val givenNames: TextFieldWrapper
    val id: TextFieldWrapper
    val issueDate: ValidatedTextFieldWrapper
    val issuingAuthority: TextFieldWrapper
    val licenseCategories: TextFieldWrapper
    val photo: FieldWrapper
    val signature: FieldWrapper
    val surname: TextFieldWrapper

    /**
     * init looks up these keys in the wrapped document. They must match the field type names the
     * document carries, or construction fails.
     */
    object FieldNames {
        /** Date of birth of driver license holder.
         * VALIDATABLE + EDITABLE
         */
        const val BIRTH_DATE = "BirthDate"

        /** The place of birth of driver license holder. EDITABLE */
        const val BIRTHPLACE = "Birthplace"

        /** The date this document is expired.
         * VALIDATABLE + EDITABLE
         */
        const val EXPIRY_DATE = "ExpiryDate"

        /** The given names of driver license holder. */
        const val GIVEN_NAMES = "GivenNames"

        /** Driver licence ID number. */
        const val ID = "ID"

        /** The date when this document has been issued.
         * VALIDATABLE + EDITABLE
         */
        const val ISSUE_DATE = "IssueDate"

        /** Issuing authority */
        const val ISSUING_AUTHORITY = "IssuingAuthority"

        /** Categories of license (Germany). */
        const val LICENSE_CATEGORIES = "LicenseCategories"

        /** Photo. */
        const val PHOTO = "Photo"

        /** The signature of the driver license holder. */
        const val SIGNATURE = "Signature"

        /** The surname of driver license holder. */
        const val SURNAME = "Surname"
    }

    /**
     * Each value is DOCUMENT_TYPE, a dot, then the matching FieldNames value. For example,
     * "DeDriverLicenseFront" + "." + "BirthDate" gives "DeDriverLicenseFront.BirthDate". Keep both
     * objects in step when a field is added or renamed.
     */
    object NormalizedFieldNames {
        /**
         * Date of birth of driver license holder.
         * VALIDATABLE + EDITABLE
         */
        const val BIRTH_DATE = "DeDriverLicenseFront.BirthDate"

        /** The place of birth of driver license holder. EDITABLE */
        const val BIRTHPLACE = "DeDriverLicenseFront.Birthplace"

        /**
         * The date this document is expired.
         * VALIDATABLE + EDITABLE
         */
        const val EXPIRY_DATE = "DeDriverLicenseFront.ExpiryDate"

        /** The given names of driver license holder. */
        const val GIVEN_NAMES = "DeDriverLicenseFront.GivenNames"

        /** Driver licence ID number. */
        const val ID = "DeDriverLicenseFront.ID"

        /**
         * The date when this document has been issued.
         * VALIDATABLE + EDITABLE
         */
        const val ISSUE_DATE = "DeDriverLicenseFront.IssueDate"

        /** Issuing authority */
        const val ISSUING_AUTHORITY = "DeDriverLicenseFront.IssuingAuthority"

        /**
         * Categories of license (Germany).
         */
        const val LICENSE_CATEGORIES = "DeDriverLicenseFront.LicenseCategories"

        /** Photo. */
        const val PHOTO = "DeDriverLicenseFront.Photo"

        /** The signature of the driver license holder. */
        const val SIGNATURE = "DeDriverLicenseFront.Signature"

        /** The surname of driver license holder. */
        const val SURNAME = "DeDriverLicenseFront.Surname"
    }

    /**
     * For this document the plain and normalized type names are the same string.
     */
    companion object {
        /** Document type name of a German driver license (front side). */
        const val DOCUMENT_TYPE = "DeDriverLicenseFront"
        /** Normalized document type name of a German driver license (front side). */
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseFront"
    }

    /**
     * Every field here is required. Each lookup ends in !!, so a document missing any of these
     * eleven fields makes the constructor throw NullPointerException and no wrapper is built.
     */
    init {
        birthDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
        birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
        expiryDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
        givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
        id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
        issueDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
        issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
        licenseCategories = TextFieldWrapper(document.fieldByTypeName(FieldNames.LICENSE_CATEGORIES)!!)
        photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
        signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
        surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)
    }
}
