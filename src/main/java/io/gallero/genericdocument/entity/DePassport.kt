/*
 * Wraps a generic document as a typed passport view by looking up each field by its type name
 * once, in the constructor, and keeping the resulting wrappers as read-only properties. Date
 * fields become ValidatedTextFieldWrapper, photo and signature become FieldWrapper, the other text
 * fields go through TextFieldWrapperFactory, and one child document becomes an MRZ. The lookups
 * with !! make construction throw NullPointerException when that field or the MRZ child is absent,
 * so callers must pass a document that has them. maidenName is the only property that can end up
 * null.
 */
package io.gallero.genericdocument.entity

class DePassport(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * Keys passed to fieldByTypeName in init; renaming one changes which field is looked up.
     */
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val COUNTRY_CODE = "CountryCode"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val MAIDEN_NAME = "MaidenName"
        const val NATIONALITY = "Nationality"
        const val PASSPORT_TYPE = "PassportType"
        const val PHOTO = "Photo"
        const val RAW_MRZ = "RawMRZ"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    /**
     * Each name is the normalized type and the field name joined by a dot, e.g. BIRTH_DATE is
     * "DePassport.BirthDate". They are built from FieldNames, so changing a FieldNames value
     * changes the matching entry here. init does not use them.
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val BIRTHPLACE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTHPLACE}"
        const val COUNTRY_CODE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.COUNTRY_CODE}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val ISSUE_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUE_DATE}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val MAIDEN_NAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.MAIDEN_NAME}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val PASSPORT_TYPE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PASSPORT_TYPE}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val RAW_MRZ = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.RAW_MRZ}"
        const val SIGNATURE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SIGNATURE}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
    }

    val birthDate: ValidatedTextFieldWrapper
    val birthplace: TextFieldWrapper
    val countryCode: TextFieldWrapper
    val expiryDate: ValidatedTextFieldWrapper
    val gender: TextFieldWrapper
    val givenNames: TextFieldWrapper
    val id: TextFieldWrapper
    val issueDate: ValidatedTextFieldWrapper
    val issuingAuthority: TextFieldWrapper
    /**
     * The only nullable property. It is null when the document has no MaidenName field, and
     * construction does not fail.
     */
    val maidenName: TextFieldWrapper?
    val nationality: TextFieldWrapper
    val passportType: TextFieldWrapper
    val photo: FieldWrapper
    val rawMRZ: TextFieldWrapper
    val signature: FieldWrapper
    val surname: TextFieldWrapper
    val mrz: MRZ

    /**
     * Every val must be assigned exactly once here. Assigning inside let compiles because let is
     * inline and runs its block exactly once. Steps run top to bottom, so the first missing
     * required field throws and later fields are not looked up.
     */
    init {
        document.fieldByTypeName(FieldNames.BIRTH_DATE)!!.let {
            birthDate = ValidatedTextFieldWrapper(it)
        }
        // Unlike the !! lookups, this result may be null and is passed to the factory unchecked,
        // in both argument slots. What birthplace holds for a missing field therefore depends on
        // the factory, and the same goes for every createTextFieldWrapper call below.
        document.fieldByTypeName(FieldNames.BIRTHPLACE).let {
            birthplace = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.COUNTRY_CODE).let {
            countryCode = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!.let {
            expiryDate = ValidatedTextFieldWrapper(it)
        }
        document.fieldByTypeName(FieldNames.GENDER).let {
            gender = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.GIVEN_NAMES).let {
            givenNames = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.ID).let {
            id = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.ISSUE_DATE)!!.let {
            issueDate = ValidatedTextFieldWrapper(it)
        }
        document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY).let {
            issuingAuthority = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.MAIDEN_NAME).let {
            // The inner safe call gives null instead of a wrapper when the field is missing. The
            // outer let still runs once, so the val is always assigned.
            maidenName = it?.let { TextFieldWrapper(it) }
        }
        document.fieldByTypeName(FieldNames.NATIONALITY).let {
            nationality = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.PASSPORT_TYPE).let {
            passportType = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.PHOTO)!!.let {
            photo = FieldWrapper(it)
        }
        document.fieldByTypeName(FieldNames.RAW_MRZ).let {
            rawMRZ = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.SIGNATURE)!!.let {
            signature = FieldWrapper(it)
        }
        document.fieldByTypeName(FieldNames.SURNAME).let {
            surname = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        // The MRZ comes from a child document of type "MRZ", not from a field. A document without
        // that child fails here, after all fields have already been read.
        document.childByDocumentType("MRZ")!!.let {
            mrz = MRZ(it)
        }
    }

    /**
     * Returns the normalized type. In this class DOCUMENT_TYPE holds the same string, so either
     * constant yields "DePassport".
     */
    override fun getRequiredDocumentType(): String = DOCUMENT_NORMALIZED_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DePassport"
        const val DOCUMENT_NORMALIZED_TYPE = "DePassport"
    }
}
