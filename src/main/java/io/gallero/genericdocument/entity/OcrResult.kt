package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains the data from an OCR operation, including the recognized [text], and [confidence].
 */
@Parcelize
data class OcrResult(
    val text: String,
    val confidence: Float,
) : Parcelable
