/*
 * Wraps a generic document read as an ID card back: seven text fields are looked up by type name
 * and one nested MRZ child document is wrapped, all during construction. Each required lookup uses
 * !!, so an absent field or child throws NullPointerException and no instance is built. Only the
 * pseudonym may be missing.
 */
package io.gallero.genericdocument.entity

class DeIdCardBack(document: GenericDocument) : GenericDocumentWrapper(document) {
    object FieldNames {
        const val ADDRESS = "Address"
        const val EYE_COLOR = "EyeColor"
        const val HEIGHT = "Height"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val PSEUDONYM = "Pseudonym"
        const val RAW_MRZ = "RawMRZ"
    }

    object NormalizedFieldNames {
        const val ADDRESS = "DeIdCardBack.Address"
        const val EYE_COLOR = "DeIdCardBack.EyeColor"
        const val HEIGHT = "DeIdCardBack.Height"
        const val ISSUE_DATE = "DeIdCardBack.IssueDate"
        const val ISSUING_AUTHORITY = "DeIdCardBack.IssuingAuthority"
        const val PSEUDONYM = "DeIdCardBack.Pseudonym"
        const val RAW_MRZ = "DeIdCardBack.RawMRZ"
    }

    companion object {
        const val DOCUMENT_TYPE = "DeIdCardBack"
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardBack"
    }

    val address: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ADDRESS)!!)
    val eyeColor: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.EYE_COLOR)!!)
    val height: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.HEIGHT)!!)
    val issueDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val issuingAuthority: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    /**
     * Null when the document has no pseudonym field; this is the one field whose absence is
     * tolerated here.
     */
    val pseudonym: TextFieldWrapper? = document.fieldByTypeName(FieldNames.PSEUDONYM)?.let {
        TextFieldWrapper(it)
    }
    val rawMRZ: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)
    /**
     * Unlike the fields, the MRZ is found among child documents by the type "MRZ" and wrapped in
     * its own MRZ type. It is initialized last, so a missing field is reported before a missing
     * MRZ.
     */
    val mrz: MRZ = MRZ(document.childByDocumentType("MRZ")!!)

    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }
}
