/*
 * Wraps one default display text string in a Parcelable value object.
 */
package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentProperties(
    val defaultDisplayText: String
) : Parcelable
