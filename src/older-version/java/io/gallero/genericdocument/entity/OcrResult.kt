/*
 * Pairs recognized text with a confidence value, made Parcelable through @Parcelize.
 */
package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OcrResult(val text: String, val confidence: Float) : Parcelable
