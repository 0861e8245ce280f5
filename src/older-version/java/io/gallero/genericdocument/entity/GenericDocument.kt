package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericDocument(
    val type: Type,
    val fields: List<Field>,
    val children: List<GenericDocument>,

    /**
     * How much SDK is sure that document is of expected type and detected properly,
     * on scale from 0 to 1
     */
    val confidence: Float,

    /**
     * Confidence value to be used when weighting document scores:
     * the higher, the stronger influence current document will have in the result of weighted average.
     * Nested documents should have weight no greater than the root ones
     */
    val confidenceWeight: Float,

    ) : Parcelable {

    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
    ) : Parcelable

    /**
     * Exact type name wins; the common type name is checked only when no exact match exists.
     * Returns the first hit.
     */
    fun fieldByTypeName(name: String): Field? {
        return fields.find { it.type.name == name }
            ?:fields.find { it.type.commonType?.name == name }
    }

    /**
     * Matches the exact type name only, never the common type; empty list when none match.
     */
    fun fieldsByTypeName(name: String): List<Field> {
        return fields.filter { it.type.name == name }
    }

    /**
     * Searches direct children only, not deeper nesting; first match or null.
     */
    fun childByDocumentType(name: String): GenericDocument? {
        return children.find { it.type.name == name }
    }
}
