/*
 * Picks a typed wrapper for a GenericDocument by matching its type name; the wrap extension only
 * delegates to wrapperFromGenericDocument.
 */
package io.gallero.genericdocument.entity

object GenericDocumentLibrary {

    inline fun GenericDocument.wrap(): GenericDocumentWrapper {
        return wrapperFromGenericDocument(this)
    }

    /**
     * The match is exact on type.name, and any other name throws AssertionError.
     */
    fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper =
        when (genericDocument.type.name) {
            "DeIdCardFront" -> DeIdCardFront(genericDocument)
            "DePassport" -> DePassport(genericDocument)
            "DeDriverLicenseBack" -> DeDriverLicenseBack(genericDocument)
            "DeIdCardBack" -> DeIdCardBack(genericDocument)
            "DeDriverLicenseFront" -> DeDriverLicenseFront(genericDocument)
            else -> throw AssertionError("Unsupported root document type")
        }
}
