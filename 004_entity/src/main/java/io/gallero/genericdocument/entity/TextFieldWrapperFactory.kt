package io.gallero.genericdocument.entity

object TextFieldWrapperFactory {
    @JvmStatic
    fun createTextFieldWrapper(previous: Field?, field: Field?): TextFieldWrapper {
        // The previous field must be present; it is not passed on to the wrapper
        previous!!
        // A null previous has already thrown NullPointerException by this point.
        return TextFieldWrapper(field!!)
    }
}
