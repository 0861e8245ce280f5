/*
 * Parcelable record of a single document field: its type, an optional OCR value, an optional image
 * and an optional validation status.
 */
package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Field(
    val type: Type,
    val value: OcrResult?,
    val image: Bitmap?,
    val validationStatus: ValidationStatus?
)
    : Parcelable {

    /**
     * Describes a field's type by its name, full name and normalized name, plus an optional common
     * type.
     */
    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
        val commonType: CommonFieldType?
    ) : Parcelable
}
