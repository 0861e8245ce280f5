package io.gallero.genericdocument.entity

import org.json.JSONObject

/**
 * Provides functions for parsing the Field.Type object
 */
object FieldTypeJson {
    /**
     * Parses a field JSON object into the respective Field.Type object.
     *
     * A `commonType` of "NONE" and a `listIndex` of [JSONObject.NULL] are mapped to `null`.
     */
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): Field.Type {
        // Every key must be present, or getValue throws NoSuchElementException. An unknown
        // commonType name makes valueOf throw. listIndex is read as any Number, so a Long 3
        // becomes Int 3.
        return Field.Type(
            name = source.getValue("name") as String,
            fullName = source.getValue("fullName") as String,
            normalizedName = source.getValue("normalizedName") as String,
            commonType = if (source.getValue("commonType") == "NONE") null else CommonFieldType.valueOf(source.getValue("commonType") as String),
            listIndex = if (source.getValue("listIndex") == JSONObject.NULL) null else (source.getValue("listIndex") as Number).toInt(),
        )
    }
}
