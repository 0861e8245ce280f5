/*
 * isValid is true only for Valid, Confirmed yields false, and a null status throws.
 */
package io.gallero.genericdocument.entity

class ValidatedTextFieldWrapper(field: Field) : TextFieldWrapper(field) {
    val isValid: Boolean = field.validationStatus!! == ValidationStatus.Valid
}
