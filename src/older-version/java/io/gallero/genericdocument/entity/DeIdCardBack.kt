package io.gallero.genericdocument.entity

/**
 * Germany ID Card (new version), Back side
 */
class DeIdCardBack(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * Always returns DOCUMENT_TYPE.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    val address: TextFieldWrapper
    val eyeColor: TextFieldWrapper
    val height: TextFieldWrapper
    val issueDate: ValidatedTextFieldWrapper
    val issuingAuthority: TextFieldWrapper
    val pseudonym: TextFieldWrapper
    val rawMRZ: TextFieldWrapper
    /**
     * This is not a field of this document. It wraps the child document whose type is "MRZ".
     */
    val mrz: MRZ

    object FieldNames {
        /** Address. */
        const val ADDRESS = "Address"

        /** The string value for color of the Eyes. */
        const val EYE_COLOR = "EyeColor"

        /** The height. EDITABLE */
        const val HEIGHT = "Height"

        /** The date when this document has been issued.
         * VALIDATABLE + EDITABLE
         */
        const val ISSUE_DATE = "IssueDate"

        /** Issuing authority. */
        const val ISSUING_AUTHORITY = "IssuingAuthority"

        /** Artist name. */
        const val PSEUDONYM = "Pseudonym"

        /** Unparsed Machine Readable Zone. */
        const val RAW_MRZ = "RawMRZ"

        // sub-documents: "MRZ"
    }

    /**
     * Each value is DOCUMENT_TYPE, a dot, then the FieldNames value, for example
     * "DeIdCardBack.RawMRZ". The MRZ child document has no entry here.
     */
    object NormalizedFieldNames {
        /** Address. */
        const val ADDRESS = "DeIdCardBack.Address"

        /** The string value for color of the Eyes. */
        const val EYE_COLOR = "DeIdCardBack.EyeColor"

        /** The height. EDITABLE */
        const val HEIGHT = "DeIdCardBack.Height"

        /** The date when this document has been issued.
         * VALIDATABLE + EDITABLE
         */
        const val ISSUE_DATE = "DeIdCardBack.IssueDate"

        /** Issuing authority. */
        const val ISSUING_AUTHORITY = "DeIdCardBack.IssuingAuthority"

        /** Artist name. */
        const val PSEUDONYM = "DeIdCardBack.Pseudonym"

        /** Unparsed Machine Readable Zone. */
        const val RAW_MRZ = "DeIdCardBack.RawMRZ"

        // sub-documents: "MRZ"
    }

    companion object {
        /** Document type name of a German ID card (back side). */
        const val DOCUMENT_TYPE = "DeIdCardBack"
        /** Normalized document type name of a German ID card (back side). */
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardBack"
    }

    /**
     * All seven fields and the MRZ child are required. If any lookup returns null, its !! throws
     * NullPointerException and no wrapper is built.
     */
    init {
        address = TextFieldWrapper(document.fieldByTypeName(FieldNames.ADDRESS)!!)
        eyeColor = TextFieldWrapper(document.fieldByTypeName(FieldNames.EYE_COLOR)!!)
        height = TextFieldWrapper(document.fieldByTypeName(FieldNames.HEIGHT)!!)
        issueDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
        issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
        pseudonym = TextFieldWrapper(document.fieldByTypeName(FieldNames.PSEUDONYM)!!)
        rawMRZ = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)
        mrz = MRZ(document.childByDocumentType("MRZ")!!)
    }
}
