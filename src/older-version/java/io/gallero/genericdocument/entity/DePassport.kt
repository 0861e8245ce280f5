/*
 * Gives typed access to a passport's fields by wrapping a GenericDocument. Each field is looked up
 * by type name once, at construction, and stored in a wrapper. The field names used for these
 * lookups sit in FieldNames, and the MRZ comes from a child document. If any required field or the
 * MRZ child is missing, construction fails.
 */
package io.gallero.genericdocument.entity

class DePassport(document: GenericDocument) : GenericDocumentWrapper(document) {


    /**
     * Resolves to the companion's DOCUMENT_TYPE, which is "DePassport".
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * The !! means a missing field throws a NullPointerException during construction. The three
     * date fields use ValidatedTextFieldWrapper, while the other text fields use TextFieldWrapper.
     */
    val birthDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val countryCode: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.COUNTRY_CODE)!!)
    val expiryDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val gender: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GENDER)!!)
    val givenNames: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    val issueDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val issuingAuthority: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    /**
     * This is the only optional field: it is null when the document has no field of this type, and
     * construction does not fail.
     */
    val maidenName: TextFieldWrapper? = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let { TextFieldWrapper(it) }
    val nationality: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    val passportType: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.PASSPORT_TYPE)!!)
    /**
     * Photo and signature are wrapped as plain FieldWrapper rather than as text wrappers.
     */
    val photo: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val rawMRZ: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)
    val signature: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)
    /**
     * The child is found by the literal type "MRZ", not by a constant, and construction throws if
     * no such child exists.
     */
    val mrz: MRZ = MRZ(document.childByDocumentType("MRZ")!!)


    /**
     * These are the unprefixed type names passed to fieldByTypeName by the properties above.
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
     * These are the same names, each prefixed with "DePassport.". No lookup in this class uses
     * them.
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "DePassport.BirthDate"
        const val BIRTHPLACE = "DePassport.Birthplace"
        const val COUNTRY_CODE = "DePassport.CountryCode"
        const val EXPIRY_DATE = "DePassport.ExpiryDate"
        const val GENDER = "DePassport.Gender"
        const val GIVEN_NAMES = "DePassport.GivenNames"
        const val ID = "DePassport.ID"
        const val ISSUE_DATE = "DePassport.IssueDate"
        const val ISSUING_AUTHORITY = "DePassport.IssuingAuthority"
        const val MAIDEN_NAME = "DePassport.MaidenName"
        const val NATIONALITY = "DePassport.Nationality"
        const val PASSPORT_TYPE = "DePassport.PassportType"
        const val PHOTO = "DePassport.Photo"
        const val RAW_MRZ = "DePassport.RawMRZ"
        const val SIGNATURE = "DePassport.Signature"
        const val SURNAME = "DePassport.Surname"
    }

    /**
     * Both constants hold the same value, "DePassport".
     */
    companion object {
        const val DOCUMENT_TYPE = "DePassport"
        const val DOCUMENT_NORMALIZED_TYPE = "DePassport"
    }
}
