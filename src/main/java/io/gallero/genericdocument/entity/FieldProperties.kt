package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Additional properties for the types of the document fields.
 */
@Parcelize
data class FieldProperties(
    val defaultDisplayText: String, val defaultDisplayState: DisplayState
) : Parcelable {
    /**
     * The state a field is displayed in by default, alongside defaultDisplayText.
     */
    enum class DisplayState {
        Hidden, VisibleIfNotEmpty, AlwaysVisible
    }
}
