/*
 * Wraps a GenericDocument; subclasses override requiredDocumentType so construction throws Error
 * when the type name differs, while null accepts any type.
 */
package io.gallero.genericdocument.entity

open class GenericDocumentWrapper(
    val document: GenericDocument
) {
    open val requiredDocumentType: String?
        get() = null

    init {
        if (requiredDocumentType != null && document.type.name != requiredDocumentType) {
            throw Error("Document wrapper expects $requiredDocumentType document type but was given ${document.type}")
        }
    }
}
