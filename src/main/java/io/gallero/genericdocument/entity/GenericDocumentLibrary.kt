/*
 * Picks the typed wrapper for a GenericDocument by matching the name of the document's type
 * against each wrapper class's DOCUMENT_TYPE constant. The wrap extension runs the same dispatch
 * as a call on the document itself. Names with no match throw AssertionError and never fall back
 * to a generic wrapper.
 */
package io.gallero.genericdocument.entity

object GenericDocumentLibrary {

    /**
     * As a member extension of this object, wrap can only be called where GenericDocumentLibrary
     * is in scope, for example inside with(GenericDocumentLibrary) or after importing wrap.
     */
    inline fun GenericDocument.wrap(): GenericDocumentWrapper {
        return wrapperFromGenericDocument(this)
    }

    fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper {
        // A matching name only selects the constructor, and that constructor can still throw, as
        // EuropeanHealthInsuranceCard does when a required field is missing.
        return  when (genericDocument.type.name) {
            DeResidencePermitBack.DOCUMENT_TYPE -> DeResidencePermitBack(genericDocument)
            DeIdCardFront.DOCUMENT_TYPE -> DeIdCardFront(genericDocument)
            DePassport.DOCUMENT_TYPE -> DePassport(genericDocument)
            DeDriverLicenseBack.DOCUMENT_TYPE -> DeDriverLicenseBack(genericDocument)
            DeResidencePermitFront.DOCUMENT_TYPE -> DeResidencePermitFront(genericDocument)
            MRZ.DOCUMENT_TYPE -> MRZ(genericDocument)
            DeHealthInsuranceCardFront.DOCUMENT_TYPE -> DeHealthInsuranceCardFront(genericDocument)
            DeIdCardBack.DOCUMENT_TYPE -> DeIdCardBack(genericDocument)
            DeDriverLicenseFront.DOCUMENT_TYPE -> DeDriverLicenseFront(genericDocument)
            EuropeanHealthInsuranceCard.DOCUMENT_TYPE -> EuropeanHealthInsuranceCard(genericDocument)
            else -> throw AssertionError("Unsupported root document type")
        }
    }
}
