package io.gallero.genericdocument.entity

/**
 * Ausweis von Deutschland (new version), Front side.
 */
class DeIdCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * Returns DOCUMENT_TYPE, which here equals DOCUMENT_NORMALIZED_TYPE.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * The date fields are ValidatedTextFieldWrapper, in line with VALIDATABLE in FieldNames. Photo
     * and signature use plain FieldWrapper.
     */
    val birthDate: ValidatedTextFieldWrapper
    val birthplace: TextFieldWrapper
    val expiryDate: ValidatedTextFieldWrapper
    val givenNames: TextFieldWrapper
    val id: TextFieldWrapper
    /**
     * This is the only nullable property in this class. It is null when the document has no
     * MaidenName field.
     */
    val maidenName: TextFieldWrapper?
    val nationality: TextFieldWrapper
    val pin: TextFieldWrapper
    val photo: FieldWrapper
    val signature: FieldWrapper
    val surname: TextFieldWrapper

    object FieldNames {
        /** Date of birth of ID holder.
         * VALIDATABLE + EDITABLE
         */
        const val BIRTH_DATE = "BirthDate"

        /** The place of birth of ID holder. EDITABLE */
        const val BIRTHPLACE = "Birthplace"

        /** The date this document is expired.
         * VALIDATABLE + EDITABLE
         */
        const val EXPIRY_DATE = "ExpiryDate"

        /** The given names of ID holder. */
        const val GIVEN_NAMES = "GivenNames"

        /** ID card number. */
        const val ID = "ID"

        /** Maiden Name of ID holder. */
        const val MAIDEN_NAME = "MaidenName"

        /** The country code of nationality. */
        const val NATIONALITY = "Nationality"

        /** The PIN. */
        const val PIN = "PIN"

        /** Photo. */
        const val PHOTO = "Photo"

        /** The signature of the ID holder. */
        const val SIGNATURE = "Signature"

        /** The surname of ID holder. */
        const val SURNAME = "Surname"
    }

    /**
     * Each value is DOCUMENT_TYPE, a dot, then the FieldNames value, for example
     * "DeIdCardFront.PIN". Keep this object in step with FieldNames.
     */
    object NormalizedFieldNames {
        /**
         * Date of birth of ID holder.
         * VALIDATABLE + EDITABLE
         */
        const val BIRTH_DATE = "DeIdCardFront.BirthDate"

        /** The place of birth of ID holder. EDITABLE */
        const val BIRTHPLACE = "DeIdCardFront.Birthplace"

        /**
         * The date this document is expired.
         * VALIDATABLE + EDITABLE
         */
        const val EXPIRY_DATE = "DeIdCardFront.ExpiryDate"

        /** The given names of ID holder. */
        const val GIVEN_NAMES = "DeIdCardFront.GivenNames"

        /** ID card number. */
        const val ID = "DeIdCardFront.ID"

        /** Maiden Name of ID holder. */
        const val MAIDEN_NAME = "DeIdCardFront.MaidenName"

        /**
         * The country code of nationality.
         */
        const val NATIONALITY = "DeIdCardFront.Nationality"

        /** The PIN. */
        const val PIN = "DeIdCardFront.PIN"

        /** Photo. */
        const val PHOTO = "DeIdCardFront.Photo"

        /** The signature of the ID holder. */
        const val SIGNATURE = "DeIdCardFront.Signature"

        /** The surname of ID holder. */
        const val SURNAME = "DeIdCardFront.Surname"
    }

    companion object {
        /** Document type name of a German ID card (front side). */
        const val DOCUMENT_TYPE = "DeIdCardFront"
        /** Normalized document type name of a German ID card (front side). */
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardFront"
    }

    /**
     * Apart from maidenName, every lookup ends in !!. A document missing any of the other ten
     * fields makes the constructor throw NullPointerException.
     */
    init {
        birthDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
        birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
        expiryDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
        givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
        id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
        // ?.let is used instead of !!, so an absent MaidenName field leaves maidenName null rather
        // than failing construction.
        maidenName = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let { TextFieldWrapper(it) }
        nationality = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
        pin = TextFieldWrapper(document.fieldByTypeName(FieldNames.PIN)!!)
        photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
        signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
        surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)
    }
}
