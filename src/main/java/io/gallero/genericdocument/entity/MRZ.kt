/*
 * Gives typed access to the fields of a GenericDocument whose required type is MRZ. The FieldNames
 * constants hold the plain type names, and NormalizedFieldNames prefixes each one with the
 * normalized document type and a dot. When an MRZ is built, each property looks up its field once
 * in the wrapped document by its FieldNames entry and keeps the wrapper it makes. Surname, given
 * names, birth date and nationality always produce a wrapper through TextFieldWrapperFactory.
 * Every other property is null when its lookup returns null.
 */
package io.gallero.genericdocument.entity

/**
 * Each property below is set from the constructor parameter, in declaration order, while the
 * object is built. So it holds the result of one lookup made at construction and is not read again
 * from the document.
 */
class MRZ(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * DOCUMENT_TYPE and DOCUMENT_NORMALIZED_TYPE hold the same text. Only the normalized one is
     * used in this class: as the prefix of every NormalizedFieldNames entry and as the value of
     * getRequiredDocumentType.
     */
    companion object {
        const val DOCUMENT_TYPE = "MRZ"
        const val DOCUMENT_NORMALIZED_TYPE = "MRZ"
    }

    /**
     * Each value is the exact type name passed to fieldByTypeName below. Renaming one changes
     * which field its property finds, and the matching NormalizedFieldNames entry changes with it,
     * because those entries are built from these constants.
     */
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val CHECK_DIGIT_BIRTH_DATE = "CheckDigitBirthDate"
        const val CHECK_DIGIT_DOCUMENT_NUMBER = "CheckDigitDocumentNumber"
        const val CHECK_DIGIT_EXPIRY_DATE = "CheckDigitExpiryDate"
        const val CHECK_DIGIT_GENERAL = "CheckDigitGeneral"
        const val CHECK_DIGIT_PERSONAL_NUMBER = "CheckDigitPersonalNumber"
        const val DATE_OF_ISSUANCE = "DateOfIssuance"
        const val DOCUMENT_NUMBER = "DocumentNumber"
        const val DOCUMENT_TYPE_CODE = "DocumentTypeCode"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val LANGUAGE_CODE = "LanguageCode"
        const val NATIONALITY = "Nationality"
        const val OFFICE_OF_ISSUANCE = "OfficeOfIssuance"
        const val OPTIONAL_1 = "Optional1"
        const val OPTIONAL_2 = "Optional2"
        const val PIN_CODE = "PINCode"
        const val PERSONAL_NUMBER = "PersonalNumber"
        const val SURNAME = "Surname"
        const val TRAVEL_DOC_TYPE = "TravelDocType"
        const val TRAVEL_DOC_TYPE_VARIANT = "TravelDocTypeVariant"
        const val UNKNOWN = "Unknown"
        const val VERSION_NUMBER = "VersionNumber"
        const val VISA_OPTIONAL = "VisaOptional"
    }

    object NormalizedFieldNames {
        /**
         * Each entry is built at compile time from two constants, so this one is "MRZ.BirthDate":
         * the normalized type, a dot, then the plain name. The properties below never read these
         * entries; they look fields up by the plain FieldNames values.
         */
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val CHECK_DIGIT_BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CHECK_DIGIT_BIRTH_DATE}"
        const val CHECK_DIGIT_DOCUMENT_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CHECK_DIGIT_DOCUMENT_NUMBER}"
        const val CHECK_DIGIT_EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CHECK_DIGIT_EXPIRY_DATE}"
        const val CHECK_DIGIT_GENERAL = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CHECK_DIGIT_GENERAL}"
        const val CHECK_DIGIT_PERSONAL_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CHECK_DIGIT_PERSONAL_NUMBER}"
        const val DATE_OF_ISSUANCE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.DATE_OF_ISSUANCE}"
        const val DOCUMENT_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.DOCUMENT_NUMBER}"
        const val DOCUMENT_TYPE_CODE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.DOCUMENT_TYPE_CODE}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val LANGUAGE_CODE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.LANGUAGE_CODE}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val OFFICE_OF_ISSUANCE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.OFFICE_OF_ISSUANCE}"
        const val OPTIONAL_1 = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.OPTIONAL_1}"
        const val OPTIONAL_2 = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.OPTIONAL_2}"
        const val PIN_CODE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PIN_CODE}"
        const val PERSONAL_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PERSONAL_NUMBER}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
        const val TRAVEL_DOC_TYPE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.TRAVEL_DOC_TYPE}"
        const val TRAVEL_DOC_TYPE_VARIANT = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.TRAVEL_DOC_TYPE_VARIANT}"
        const val UNKNOWN = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.UNKNOWN}"
        const val VERSION_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.VERSION_NUMBER}"
        const val VISA_OPTIONAL = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.VISA_OPTIONAL}"
    }

    /**
     * Returns "MRZ" to the base wrapper, the same text as DOCUMENT_TYPE.
     */
    override fun getRequiredDocumentType() = DOCUMENT_NORMALIZED_TYPE

    /**
     * The lookup result goes to the factory with no null check and is passed as both arguments.
     * Because the declared type is non-null, birthDate is never null, whatever the lookup finds.
     */
    val birthDate: TextFieldWrapper = document.fieldByTypeName(FieldNames.BIRTH_DATE).let { field ->
        TextFieldWrapperFactory.createTextFieldWrapper(field, field)
    }

    /**
     * The ?.let makes each of these properties null when fieldByTypeName returns null. Otherwise
     * the field found is wrapped in a ValidatedTextFieldWrapper, as it also is for the dates,
     * office of issuance, the optional fields and personal number below.
     */
    val checkDigitBirthDate: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.CHECK_DIGIT_BIRTH_DATE)?.let(::ValidatedTextFieldWrapper)

    val checkDigitDocumentNumber: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.CHECK_DIGIT_DOCUMENT_NUMBER)?.let(::ValidatedTextFieldWrapper)
    val checkDigitExpiryDate: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.CHECK_DIGIT_EXPIRY_DATE)?.let(::ValidatedTextFieldWrapper)
    val checkDigitGeneral: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.CHECK_DIGIT_GENERAL)?.let(::ValidatedTextFieldWrapper)
    val checkDigitPersonalNumber: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.CHECK_DIGIT_PERSONAL_NUMBER)?.let(::ValidatedTextFieldWrapper)
    val dateOfIssuance: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.DATE_OF_ISSUANCE)?.let(::ValidatedTextFieldWrapper)
    /**
     * This property and the other TextFieldWrapper properties follow the same null rule, but they
     * wrap the field in the plain TextFieldWrapper rather than the validated one.
     */
    val documentNumber: TextFieldWrapper? = document.fieldByTypeName(FieldNames.DOCUMENT_NUMBER)?.let(::TextFieldWrapper)
    val documentTypeCode: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.DOCUMENT_TYPE_CODE)?.let(::TextFieldWrapper)
    val expiryDate: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.EXPIRY_DATE)?.let(::ValidatedTextFieldWrapper)
    val gender: TextFieldWrapper? = document.fieldByTypeName(FieldNames.GENDER)?.let(::TextFieldWrapper)
    /**
     * Uses the same unchecked factory path as birthDate, so givenNames is never null.
     */
    val givenNames: TextFieldWrapper = document.fieldByTypeName(FieldNames.GIVEN_NAMES).let { field ->
        TextFieldWrapperFactory.createTextFieldWrapper(field, field)
    }
    val issuingAuthority: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)?.let(::TextFieldWrapper)
    val languageCode: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.LANGUAGE_CODE)?.let(::TextFieldWrapper)

    /**
     * Like birthDate and givenNames, nationality skips the null check and always holds a wrapper.
     */
    val nationality: TextFieldWrapper = document.fieldByTypeName(FieldNames.NATIONALITY).let { field ->
        TextFieldWrapperFactory.createTextFieldWrapper(field, field)
    }

    val officeOfIssuance: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.OFFICE_OF_ISSUANCE)?.let(::ValidatedTextFieldWrapper)
    val optional1: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.OPTIONAL_1)?.let(::ValidatedTextFieldWrapper)
    val optional2: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.OPTIONAL_2)?.let(::ValidatedTextFieldWrapper)
    val pinCode: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.PIN_CODE)?.let(::TextFieldWrapper)
    val personalNumber: ValidatedTextFieldWrapper? =
        document.fieldByTypeName(FieldNames.PERSONAL_NUMBER)?.let(::ValidatedTextFieldWrapper)

    /**
     * The last of the four factory-built properties, so surname is also never null.
     */
    val surname: TextFieldWrapper = document.fieldByTypeName(FieldNames.SURNAME).let { field ->
        TextFieldWrapperFactory.createTextFieldWrapper(field, field)
    }

    val travelDocType: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.TRAVEL_DOC_TYPE)?.let(::TextFieldWrapper)
    val travelDocTypeVariant: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.TRAVEL_DOC_TYPE_VARIANT)?.let(::TextFieldWrapper)

    /**
     * Looks up the field whose type name is literally "Unknown", and is null when the document has
     * no such field.
     */
    val unknown: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.UNKNOWN)?.let(::TextFieldWrapper)

    val versionNumber: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.VERSION_NUMBER)?.let(::TextFieldWrapper)

    /**
     * The FieldNames entry VISA_OPTIONAL is read here as a plain TextFieldWrapper, while Optional1
     * and Optional2 above use the validated wrapper.
     */
    val visaOptional: TextFieldWrapper? =
        document.fieldByTypeName(FieldNames.VISA_OPTIONAL)?.let(::TextFieldWrapper)

}
