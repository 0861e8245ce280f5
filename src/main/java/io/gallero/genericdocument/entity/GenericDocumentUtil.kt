/*
 * Converts validation statuses, common field types, OCR results, field and document types, fields,
 * points and whole documents into org.json values. Each toJson builds on the ones for its parts,
 * so a GenericDocument nests its fields, their points and its children recursively. Absent
 * optional values are written as JSONObject.NULL, or the string "NONE" for a missing common type,
 * so these keys are present even when empty.
 */
package io.gallero.genericdocument.entity

import android.graphics.PointF
import org.json.JSONArray
import org.json.JSONObject

/**
 * Upper-cases the enum name, so Confirmed is written as CONFIRMED.
 */
internal fun ValidationStatus.toJson(): String = this.name.uppercase()

internal fun CommonFieldType.toJson(): String = this.name

internal fun OcrResult.toJson(): JSONObject = JSONObject().also { json ->
    json.put("text", this.text)
    json.put("confidence", this.confidence)
}

internal fun Field.Type.toJson(): JSONObject = JSONObject().also { json ->
    json.put("name", this.name)
    json.put("fullName", this.fullName)
    json.put("normalizedName", this.normalizedName)
    json.put("commonType", this.commonType?.toJson() ?: "NONE")
    json.put("listIndex", this.listIndex ?: JSONObject.NULL)
}

internal fun Field.toJson(): JSONObject = JSONObject().also { json ->
    json.put("type", this.type.toJson())
    // A field without an OCR value still gets a "value" key, set to JSONObject.NULL.
    json.put("value", this.value?.toJson() ?: JSONObject.NULL)
    json.put("polygonInRoot", JSONArray().also { array ->
        this.polygonInRoot.forEach { point ->
            array.put(point.toJson())
        }
    })
    json.put("validationStatus", this.validationStatus?.toJson() ?: JSONObject.NULL)
}

internal fun GenericDocument.Type.toJson(): JSONObject = JSONObject().also { json ->
    json.put("name", this.name)
    json.put("fullName", this.fullName)
    json.put("normalizedName", this.normalizedName)
    json.put("listIndex", this.listIndex ?: JSONObject.NULL)
}

internal fun GenericDocument.toJson(): JSONObject = JSONObject().also { json ->
    json.put("type", this.type.toJson())
    json.put("fields", JSONArray().also { array ->
        this.fields.forEach { field ->
            array.put(field.toJson())
        }
    })
    // Each child calls this same function, so the output nests as deeply as the document tree.
    json.put("children", JSONArray().also { array ->
        this.children.forEach { child ->
            array.put(child.toJson())
        }
    })
    json.put("confidence", this.confidence)
    json.put("confidenceWeight", this.confidenceWeight)
}

internal fun PointF.toJson(): JSONObject = JSONObject().also { json ->
    json.put("x", this.x)
    json.put("y", this.y)
}
