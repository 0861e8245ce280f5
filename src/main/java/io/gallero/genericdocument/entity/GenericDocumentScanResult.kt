/*
 * Pairs a recognition status with the recognized document, and the document may be null.
 */
package io.gallero.genericdocument.entity

data class GenericDocumentScanResult(
        val status: RecognitionStatus,
        val document: GenericDocument?
    ) {
    enum class RecognitionStatus {
        Success, ErrorNothingFound, ErrorBadCrop, ErrorUnknownDocument, ErrorUnacceptableDocument, IncompleteValidation
    }
}
