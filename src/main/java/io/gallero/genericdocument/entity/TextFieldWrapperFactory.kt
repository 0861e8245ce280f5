package io.gallero.genericdocument.entity

object TextFieldWrapperFactory {
    @JvmStatic
    fun createTextFieldWrapper(previous: Field?, field: Field?): TextFieldWrapper {
        // The previous field may be null; it is not passed on to the wrapper
        return TextFieldWrapper(field!!)
    }
}
