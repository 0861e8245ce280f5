/*
 * Builds a typed view of the back side of a residence permit from a generic document, reading
 * every field once in the constructor. Birth date, gender, nationality and remarks become null
 * when absent, and the other text fields go through TextFieldWrapperFactory. The MRZ is taken from
 * a child document. That child is the only lookup that must succeed: because of !!, the
 * constructor throws NullPointerException if it is missing.
 */
package io.gallero.genericdocument.entity

class DeResidencePermitBack(document: GenericDocument) : GenericDocumentWrapper(document) {

    object FieldNames {
        const val ADDRESS = "Address"
        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val EYE_COLOR = "EyeColor"
        const val GENDER = "Gender"
        const val HEIGHT = "Height"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val NATIONALITY = "Nationality"
        const val RAW_MRZ = "RawMRZ"
        const val REMARKS = "Remarks"
    }

    /**
     * Dot-joined names such as "DeResidencePermitBack.Height", derived from FieldNames so the two
     * objects stay in step.
     */
    object NormalizedFieldNames {
        const val ADDRESS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ADDRESS}"
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val BIRTHPLACE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTHPLACE}"
        const val EYE_COLOR = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EYE_COLOR}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val HEIGHT = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.HEIGHT}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val RAW_MRZ = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.RAW_MRZ}"
        const val REMARKS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.REMARKS}"
    }

    val address: TextFieldWrapper
    /**
     * Nullable here, although DePassport requires its birth date. This wrapper is built only when
     * the field exists.
     */
    val birthDate: ValidatedTextFieldWrapper?
    val birthplace: TextFieldWrapper
    val eyeColor: TextFieldWrapper
    val gender: TextFieldWrapper?
    val height: TextFieldWrapper
    val issuingAuthority: TextFieldWrapper
    val nationality: TextFieldWrapper?
    val rawMRZ: TextFieldWrapper
    val remarks: TextFieldWrapper?
    val mrz: MRZ

    init {
        // The lookup result goes to the factory without a null check, so the factory decides what
        // address holds when the field is absent. eyeColor, height and the other properties built
        // this way follow the same rule.
        document.fieldByTypeName(FieldNames.ADDRESS).let {
            address = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.BIRTH_DATE).let {
            // A missing BirthDate field gives null rather than an exception; the gender,
            // nationality and remarks steps below work the same way.
            birthDate = it?.let { ValidatedTextFieldWrapper(it) }
        }
        document.fieldByTypeName(FieldNames.BIRTHPLACE).let {
            birthplace = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.EYE_COLOR).let {
            eyeColor = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.GENDER).let {
            gender = it?.let { TextFieldWrapper(it) }
        }
        document.fieldByTypeName(FieldNames.HEIGHT).let {
            height = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY).let {
            issuingAuthority = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.NATIONALITY).let {
            nationality = it?.let { TextFieldWrapper(it) }
        }
        document.fieldByTypeName(FieldNames.RAW_MRZ).let {
            rawMRZ = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.REMARKS).let {
            remarks = it?.let { TextFieldWrapper(it) }
        }
        // Runs last, so all fields are read before a missing MRZ child aborts construction.
        document.childByDocumentType("MRZ")!!.let {
            mrz = MRZ(it)
        }
    }

    /**
     * Reports "DeResidencePermitBack", the same string as DOCUMENT_TYPE.
     */
    override fun getRequiredDocumentType(): String = DOCUMENT_NORMALIZED_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DeResidencePermitBack"
        const val DOCUMENT_NORMALIZED_TYPE = "DeResidencePermitBack"
    }
}
