/*
 * Builds a typed view of the front side of a residence permit from a generic document by looking
 * up each field once in the constructor. Expiry date, photo and signature are required through !!,
 * so a document lacking any of them makes construction throw NullPointerException at that step.
 * Birth date, gender, nationality, place of issue and valid-from are nullable and stay null when
 * absent, and the remaining text fields pass through TextFieldWrapperFactory. Unlike the passport
 * and back-side classes, it holds no MRZ and does no child document lookup.
 */
package io.gallero.genericdocument.entity

class DeResidencePermitFront(document: GenericDocument) : GenericDocumentWrapper(document) {

    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val CARD_ACCESS_NUMBER = "CardAccessNumber"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val NATIONALITY = "Nationality"
        const val PHOTO = "Photo"
        const val PLACE_OF_ISSUE = "PlaceOfIssue"
        const val REMARKS = "Remarks"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
        const val TITLE_TYPE = "TitleType"
        const val VALID_FROM = "ValidFrom"
    }

    /**
     * Each entry prefixes the field name with "DeResidencePermitFront.", e.g. VALID_FROM is
     * "DeResidencePermitFront.ValidFrom".
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val CARD_ACCESS_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CARD_ACCESS_NUMBER}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val PLACE_OF_ISSUE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PLACE_OF_ISSUE}"
        const val REMARKS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.REMARKS}"
        const val SIGNATURE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SIGNATURE}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
        const val TITLE_TYPE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.TITLE_TYPE}"
        const val VALID_FROM = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.VALID_FROM}"
    }

    /**
     * Nullable on this side, while expiryDate below is required, so code that reads birthDate must
     * handle null.
     */
    val birthDate: ValidatedTextFieldWrapper?
    val cardAccessNumber: TextFieldWrapper
    val expiryDate: ValidatedTextFieldWrapper
    val gender: TextFieldWrapper?
    val givenNames: TextFieldWrapper
    val id: TextFieldWrapper
    val nationality: TextFieldWrapper?
    val photo: FieldWrapper
    val placeOfIssue: TextFieldWrapper?
    val remarks: TextFieldWrapper
    val signature: FieldWrapper
    val surname: TextFieldWrapper
    val titleType: TextFieldWrapper
    /**
     * The third date field. Like birthDate, it is null when the document has no ValidFrom field.
     */
    val validFrom: ValidatedTextFieldWrapper?

    init {
        // Fields are read in declaration order. The !! lookups for expiry date, photo and
        // signature throw on the first missing one, so later fields are never read.
        document.fieldByTypeName(FieldNames.BIRTH_DATE).let {
            birthDate = it?.let { ValidatedTextFieldWrapper(it) }
        }
        // The lookup result is passed to the factory even when it is null, so the factory decides
        // what a missing CardAccessNumber field turns into.
        document.fieldByTypeName(FieldNames.CARD_ACCESS_NUMBER).let {
            cardAccessNumber = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        // Required: unlike birthDate and validFrom, a missing ExpiryDate stops construction here.
        document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!.let {
            expiryDate = ValidatedTextFieldWrapper(it)
        }
        document.fieldByTypeName(FieldNames.GENDER).let {
            gender = it?.let { TextFieldWrapper(it) }
        }
        document.fieldByTypeName(FieldNames.GIVEN_NAMES).let {
            givenNames = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.ID).let {
            id = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.NATIONALITY).let {
            nationality = it?.let { TextFieldWrapper(it) }
        }
        document.fieldByTypeName(FieldNames.PHOTO)!!.let {
            photo = FieldWrapper(it)
        }
        document.fieldByTypeName(FieldNames.PLACE_OF_ISSUE).let {
            placeOfIssue = it?.let { TextFieldWrapper(it) }
        }
        // Remarks is nullable on the back side but goes through the factory here, so the two sides
        // handle a missing Remarks field differently.
        document.fieldByTypeName(FieldNames.REMARKS).let {
            remarks = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.SIGNATURE)!!.let {
            signature = FieldWrapper(it)
        }
        document.fieldByTypeName(FieldNames.SURNAME).let {
            surname = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.TITLE_TYPE).let {
            titleType = TextFieldWrapperFactory.createTextFieldWrapper(it, it)
        }
        document.fieldByTypeName(FieldNames.VALID_FROM).let {
            validFrom = it?.let { ValidatedTextFieldWrapper(it) }
        }
    }

    /**
     * Returns "DeResidencePermitFront", which equals DOCUMENT_TYPE in this class.
     */
    override fun getRequiredDocumentType(): String = DOCUMENT_NORMALIZED_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DeResidencePermitFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeResidencePermitFront"
    }
}
