package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A field of a result of a [GenericDocument].
 *
 * @property type holds information about the field type.
 * Its type can be used to understand what result to expect
 * and what content can be obtained.

 * @property value of any [OcrResult] type or null.

 * @property image of the field extracted as a Bitmap.
 * Will return `null`, if no image has been requested.

 * @property polygonInRoot represents a set of points
 * that describes the field of interest area.

 * @property validationStatus of any [ValidationStatus] type or null.
 *
 * @see Type
 * @see ValidationStatus
 */
@Parcelize
data class Field (
    val type: Type,
    val value: OcrResult?,
    val image: Bitmap?,
    val polygonInRoot: List<PointF>,
    val validationStatus: ValidationStatus?
) : Parcelable {

    /**
     * A field type definition.
     *
     * @property name is the name of the field type.

     * @property fullName is the full name of the field type.

     * @property normalizedName is the normalized name of the field type.

     * @property commonType of any [CommonFieldType] type or null.
     *
     * @property listIndex of list field number or null.
     */
    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
        val commonType: CommonFieldType?,
        val listIndex: Int?,
    ) : Parcelable
}
