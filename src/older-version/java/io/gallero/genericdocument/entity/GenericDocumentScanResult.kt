package io.gallero.genericdocument.entity

import android.graphics.Bitmap

/**
 * Nothing here ties status to the nullable fields; callers must null-check croppedImage and
 * document.
 */
data class GenericDocumentScanResult(
    /**
     * Status of initial scan
     */
    val status: RecognitionStatus,

    /**
     * Cropped and deskewed image used for detection
     */
    val croppedImage: Bitmap?,

    /**
     * Found document
     */
    val document: GenericDocument?
) {

    /**
     * Junk uses -1, keeping it outside the 0..4 range of real document ids.
     */
    enum class DocumentType(val id: Int) {
        DeIdBack(0),
        DeIdFront(1),
        DePassport(2),
        DeDriverLicenseFront(3),
        DeDriverLicenseBack(4),
        Junk(-1);
    }

    enum class RecognitionStatus {
        /**
         * Scan was attempted
         */
        Success,

        /**
         * Document found
         */
        SuccessFound,

        /**
         * Image has something that looks like document but reading failed
         */
        ErrorNothingFound,

        /**
         * Needs better positioning
         */
        ErrorBadCrop,

        /**
         * Image is not clear enough to attempt reading
         */
        ErrorTooBlurry,
    }
}
