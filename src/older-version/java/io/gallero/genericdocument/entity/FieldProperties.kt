package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so every property must itself be parcelable.
 */
@Parcelize
data class FieldProperties(
    /**
     * Text to display if field is visible but empty
     */
    val defaultDisplayText: String,

    /**
     * When is recommended to display field
     */
    val defaultDisplayState: DisplayState,
) : Parcelable {

    enum class DisplayState {
        Hidden,
        VisibleIfNotEmpty,
        AlwaysVisible
    }
}
