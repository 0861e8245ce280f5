/*
 * Rebuilds a GenericDocument from a map of parsed JSON values, passing the type, each field and
 * each quad point to the matching fromJson helpers and recursing into children.
 */
package io.gallero.genericdocument.entity

import android.graphics.PointF
import kotlin.jvm.JvmStatic

object GenericDocumentJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): GenericDocument {
        val type: GenericDocument.Type = GenericDocumentTypeJson.fromJson(
            source.getValue("type") as Map<String, Any?>
        )
        // A missing "fields" key gives an empty list rather than an error, unlike "type" and both
        // confidences, which getValue requires.
        val fields: List<Field> = if (source.containsKey("fields")) {
            (source["fields"] as List<Map<String, Any?>>).map { map: Map<String, Any?> ->
                FieldJson.fromJson(map)
            }
        } else emptyList()
        val children: List<GenericDocument> = if (source.containsKey("children")) {
            (source["children"] as List<Map<String, Any?>>).map { map: Map<String, Any?> ->
                fromJson(map)
            }
        } else emptyList()
        // Casting to Number accepts integer or floating values, so a JSON 1 becomes 1.0f.
        val confidence: Float = (source.getValue("confidence") as Number).toFloat()
        val confidenceWeight: Float = (source.getValue("confidenceWeight") as Number).toFloat()
        // Quads stay null when their key is absent, unlike fields and children, which default to
        // empty.
        val quad: List<PointF>? = if (source.containsKey("quad")) {
            (source["quad"] as List<Map<String, Any?>>).map { map: Map<String, Any?> ->
                PointFJson.fromJson(map)
            }
        } else null
        val quadInRoot: List<PointF>? = if (source.containsKey("quadInRoot")) {
            (source["quadInRoot"] as List<Map<String, Any?>>).map { map: Map<String, Any?> ->
                PointFJson.fromJson(map)
            }
        } else null
        return GenericDocument(
            type, fields, children, confidence, confidenceWeight, quad, quadInRoot
        )
    }
}
