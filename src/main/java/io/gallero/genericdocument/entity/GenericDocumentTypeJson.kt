/*
 * Builds a GenericDocument.Type from a map in which every key is required, turning a listIndex of
 * JSONObject.NULL into null as toJson writes it.
 */
package io.gallero.genericdocument.entity

import kotlin.jvm.JvmStatic
import org.json.JSONObject

object GenericDocumentTypeJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): GenericDocument.Type {
        val name: String = source.getValue("name") as String
        val fullName: String = source.getValue("fullName") as String
        val normalizedName: String = source.getValue("normalizedName") as String
        val listIndex: Int? = if (source.getValue("listIndex") != JSONObject.NULL) {
            (source.getValue("listIndex") as Number).toInt()
        } else null
        return GenericDocument.Type(name, fullName, normalizedName, listIndex)
    }
}
