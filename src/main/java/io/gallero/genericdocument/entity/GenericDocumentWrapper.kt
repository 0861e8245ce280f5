package io.gallero.genericdocument.entity

open class GenericDocumentWrapper(val document: GenericDocument) {

    open fun getRequiredDocumentType(): String? = null

    /**
     * Runs in the base constructor, so overrides of getRequiredDocumentType must return a constant,
     * since subclass fields are still unset.
     */
    init {
        val requiredDocumentType = getRequiredDocumentType()
        if (requiredDocumentType != null) {
            if (document.type.name != requiredDocumentType) {
                throw Error("Document wrapper expects $requiredDocumentType document type but was given ${document.type}")
            }
        }
    }
}
