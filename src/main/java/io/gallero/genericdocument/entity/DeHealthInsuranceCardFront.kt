/*
 * Wraps a generic document read as a health insurance card front, resolving its five fields by
 * type name once, at construction. Four of them are required and stop construction with a
 * NullPointerException through !! when absent. The card access number is optional.
 */
package io.gallero.genericdocument.entity

class DeHealthInsuranceCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    object FieldNames {
        const val CARD_ACCESS_NUMBER = "CardAccessNumber"
        const val ISSUER_NAME = "IssuerName"
        const val ISSUER_NUMBER = "IssuerNumber"
        const val NAME = "Name"
        const val PERSONAL_NUMBER = "PersonalNumber"
    }

    object NormalizedFieldNames {
        const val CARD_ACCESS_NUMBER = "DeHealthInsuranceCardFront.CardAccessNumber"
        const val ISSUER_NAME = "DeHealthInsuranceCardFront.IssuerName"
        const val ISSUER_NUMBER = "DeHealthInsuranceCardFront.IssuerNumber"
        const val NAME = "DeHealthInsuranceCardFront.Name"
        const val PERSONAL_NUMBER = "DeHealthInsuranceCardFront.PersonalNumber"
    }

    companion object {
        const val DOCUMENT_TYPE = "DeHealthInsuranceCardFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeHealthInsuranceCardFront"
    }

    /**
     * Optional: ?.let leaves this null instead of throwing when the field is absent, so callers
     * must handle null.
     */
    val cardAccessNumber: TextFieldWrapper? = document.fieldByTypeName(FieldNames.CARD_ACCESS_NUMBER)?.let {
        TextFieldWrapper(it)
    }
    val issuerName: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUER_NAME)!!)
    val issuerNumber: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUER_NUMBER)!!)
    val name: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.NAME)!!)
    val personalNumber: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.PERSONAL_NUMBER)!!)

    /**
     * Reports DOCUMENT_TYPE as the type this wrapper requires.
     */
    override fun getRequiredDocumentType(): String {
        return DOCUMENT_TYPE
    }
}
