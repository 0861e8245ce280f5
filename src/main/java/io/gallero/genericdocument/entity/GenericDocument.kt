package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Represents information extracted from an arbitrary document of any type. The [type] information provides
 * specific information about the document like, for example,
 * Visa, Euro ID, Single Pay-in Slip, Canada ID, ...
 */
@Parcelize
data class GenericDocument(
    val type: Type,

    /**
     * Extracted fields directly assigned to this document.
     * The nested fields of the second and a third hierarchical levels belong to the list of nested documents.
     */
    val fields: List<Field>,

    /**
     * Nested documents extracted from this document. E.g. a check will have an Amount field and
     * also a Seller documents nested. They can have their own fields and nested documents as well.
     */
    val children: List<GenericDocument>,

    /**
     * The confidence describes the ratio of recognized fields relative to the total set of fields.
     */
    val confidence: Float,

    /**
     * A coefficient describing how reliable this document is.
     */
    val confidenceWeight: Float,

    /**
     * The quadrilateral that the detected document has on the photo
     */
    val quad: List<PointF>?,

    /**
     * Same quad for root document.
     */
    val quadInRoot: List<PointF>?,

    /**
     * The document picture obtained after it has been detected and cropped from the original photo.
     * Not written to the parcel.
     */
    @IgnoredOnParcel
    val crop: Bitmap? = null
) : Parcelable {
    /**
     * Types are equal only when all four properties match, including listIndex, so entries at
     * different list positions aren't equal.
     */
    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,

        /**
         * This field provides the index of the document in the containing parent document list.
         * Will be null if there is no parent document or parent does not provide a relevant list,
         * of documents containing this one
         */
        val listIndex: Int? = null,
    ) : Parcelable

    /**
     * Shorthand for retrieving a field from the `fields` set by [Field.Type.name]
     * or field's common [CommonFieldType] name.
     *
     * @return an instance of [Field] or `null` if the requested field was not found
     */
    fun fieldByTypeName(name: String): Field? {
        // Exact type names take priority. The common type pass runs only when no field's name
        // matches, and it skips fields without a common type. With duplicates, the first field in
        // list order wins.
        return fields.firstOrNull { it.type.name == name }
            ?: fields.firstOrNull { it.type.commonType?.name == name }

    }

    /**
     * Retrieves fields set from the `fields` set by [Field.Type.name]
     *
     * @return the matching fields or empty list if the requested field was not found
     */
    fun fieldsByTypeName(name: String): List<Field> {
        // Matches only Field.Type.name, unlike fieldByTypeName, so a common type name yields an
        // empty list.
        return fields.filter {
            it.type.name == name
        }
    }

    /**
     * Shorthand for retrieving a childDocument from the `children` set by [GenericDocument.Type.name]
     *
     * @return an instance of [GenericDocument] or `null` if the requested child document was not found
     */
    fun childByDocumentType(name: String): GenericDocument? {
        // Searches direct children only, not deeper nested documents. The first match in list
        // order wins.
        return children.firstOrNull { it.type.name == name }

    }

    /**
     * Retrieves child documents set from the `children` by [GenericDocument.Type.name]
     *
     * @return the matching child documents or empty list if the requested document was not found
     */
    fun childrenByDocumentType(name: String): List<GenericDocument> {
        // Direct children only, kept in their original order. No match yields an empty list, never
        // null.
        return children.filter {
            it.type.name == name
        }
    }
}
