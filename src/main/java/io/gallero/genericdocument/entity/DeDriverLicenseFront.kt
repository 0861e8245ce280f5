/*
 * Gives typed access to the fields of a generic document read as a driver license front. The
 * constructor looks up each of the eleven fields once by its plain type name through
 * fieldByTypeName and keeps it in a wrapper, so later reads need no further lookup. Every field is
 * required: an absent one makes its !! throw NullPointerException, and no instance is built.
 */
package io.gallero.genericdocument.entity

class DeDriverLicenseFront(document: GenericDocument) : GenericDocumentWrapper(document) {
     object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val LICENSE_CATEGORIES = "LicenseCategories"
        const val PHOTO = "Photo"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
     }

     /**
      * Each key is DOCUMENT_NORMALIZED_TYPE, a dot and the matching FieldNames key, e.g.
      * "DeDriverLicenseFront.Surname"; a new field needs an entry in both objects.
      */
     object NormalizedFieldNames {
        const val BIRTH_DATE = "DeDriverLicenseFront.BirthDate"
        const val BIRTHPLACE = "DeDriverLicenseFront.Birthplace"
        const val EXPIRY_DATE = "DeDriverLicenseFront.ExpiryDate"
        const val GIVEN_NAMES = "DeDriverLicenseFront.GivenNames"
        const val ID = "DeDriverLicenseFront.ID"
        const val ISSUE_DATE = "DeDriverLicenseFront.IssueDate"
        const val ISSUING_AUTHORITY = "DeDriverLicenseFront.IssuingAuthority"
        const val LICENSE_CATEGORIES = "DeDriverLicenseFront.LicenseCategories"
        const val PHOTO = "DeDriverLicenseFront.Photo"
        const val SIGNATURE = "DeDriverLicenseFront.Signature"
        const val SURNAME = "DeDriverLicenseFront.Surname"
     }

     companion object {
        const val DOCUMENT_TYPE = "DeDriverLicenseFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseFront"
     }

    /**
     * Properties initialize in declaration order, so the first absent field in this list is the
     * one that throws; the three date fields get ValidatedTextFieldWrapper rather than
     * TextFieldWrapper.
     */
    val birthDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val expiryDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val givenNames: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    val issueDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val issuingAuthority: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    val licenseCategories: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.LICENSE_CATEGORIES)!!)
    /**
     * Photo and signature use the plain FieldWrapper, not a text wrapper.
     */
    val photo: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val signature: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)

    /**
     * Overrides the base to report DOCUMENT_TYPE as the required type name.
     */
    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }
}
