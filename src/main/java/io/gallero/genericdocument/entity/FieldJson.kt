package io.gallero.genericdocument.entity

import org.json.JSONObject

object FieldJson {
    /**
     * Creates a [Field] from a json object represented as a Map.
     *
     * @param source is a Map representation of a json object.
     *
     * @return a [Field] which was created from a json object.
     *
     * @throws Exception If it's not possible to return a [Field].
     */
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): Field {
        val type = FieldTypeJson.fromJson(source.getValue("type") as Map<String, Any?>)

        // getValue throws if the key is absent; a JSON null arrives as JSONObject.NULL, not Kotlin
        // null.
        val value = if (source.getValue("value") != JSONObject.NULL) {
                OcrResultJson.fromJson(source.getValue("value") as Map<String, Any?>)
            } else {
                null
            }

        val polygonInRoot = if (source.containsKey("polygonInRoot")) {
            (source["polygonInRoot"] as List<Any?>).map {
                PointFJson.fromJson(it as Map<String, Any?>)
            }
        } else {
            // A missing polygon key yields an empty list.
            listOf()
        }

        val validationStatus = if (source.getValue("validationStatus") != JSONObject.NULL) {
                // The upper-cased form that toJson writes, or a constant's own name; any other
                // makes valueOf throw.
                val name = source.getValue("validationStatus") as String
                ValidationStatus.values().firstOrNull { it.toJson() == name } ?: ValidationStatus.valueOf(name)
            } else {
                null
            }

        // The image is never read from JSON, so it is always null here.
        return Field(type, value, null, polygonInRoot, validationStatus)
    }
}
