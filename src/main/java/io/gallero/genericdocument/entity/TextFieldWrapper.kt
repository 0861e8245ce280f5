/*
 * Exposes a field's OCR value and throws during construction if it is null.
 */
package io.gallero.genericdocument.entity

open class TextFieldWrapper(field: Field) : FieldWrapper(field) {
    val value: OcrResult = field.value!!
}
