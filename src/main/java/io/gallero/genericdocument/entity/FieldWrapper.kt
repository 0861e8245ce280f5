/*
 * Exposes a field's type and image, read once at construction, to subclasses.
 */
package io.gallero.genericdocument.entity

import android.graphics.Bitmap

open class FieldWrapper(
    field: Field,
) {
    val type: Field.Type = field.type
    val image: Bitmap? = field.image
}
