package io.gallero.genericdocument.entity

import android.graphics.PointF
import org.json.JSONArray
import org.json.JSONObject

/**
 * uppercase() is locale-independent, so Confirmed always becomes "CONFIRMED".
 */
internal fun ValidationStatus.toJson(): String = this.name.uppercase()

/**
 * Written with the enum name unchanged, unlike ValidationStatus.
 */
internal fun CommonFieldType.toJson(): String = this.name

internal fun OcrResult.toJson(): JSONObject = JSONObject().also { object_ ->
    object_.put("text", this.text)
    object_.put("confidence", this.confidence)
}

internal fun Field.Type.toJson(): JSONObject = JSONObject().also { object_ ->
    object_.put("name", this.name)
    object_.put("fullName", this.fullName)
    object_.put("normalizedName", this.normalizedName)
    // A null commonType becomes the string "NONE", not JSON null.
    object_.put("commonType", this.commonType?.toJson() ?: "NONE")
    // org.json's put with a null value removes the key, so JSONObject.NULL keeps "listIndex"
    // present.
    object_.put("listIndex", this.listIndex ?: JSONObject.NULL)
}

internal fun Field.toJson(): JSONObject = JSONObject().also { object_ ->
    object_.put("type", this.type.toJson())
    // JSONObject.NULL keeps "value" present when there is no OCR result.
    object_.put("value", this.value?.toJson() ?: JSONObject.NULL)
    object_.put("polygonInRoot", JSONArray().also { array_ ->
        this.polygonInRoot.forEach { point ->
            array_.put(point.toJson())
        }
    })
    object_.put("validationStatus", this.validationStatus?.toJson() ?: JSONObject.NULL)
}

internal fun GenericDocument.Type.toJson(): JSONObject = JSONObject().also { object_ ->
    object_.put("name", this.name)
    object_.put("fullName", this.fullName)
    object_.put("normalizedName", this.normalizedName)
    // GenericDocumentTypeJson.fromJson needs this key present, hence NULL rather than null.
    object_.put("listIndex", this.listIndex ?: JSONObject.NULL)
}

/**
 * quad and quadInRoot are not written here.
 */
internal fun GenericDocument.toJson(): JSONObject = JSONObject().also { object_ ->
    object_.put("type", this.type.toJson())
    object_.put("fields", JSONArray().also { array_ ->
        this.fields.forEach { field ->
            array_.put(field.toJson())
        }
    })
    object_.put("children", JSONArray().also { array_ ->
        this.children.forEach { child ->
            array_.put(child.toJson())
        }
    })
    object_.put("confidence", this.confidence)
    object_.put("confidenceWeight", this.confidenceWeight)
}

internal fun PointF.toJson(): JSONObject = JSONObject().also { object_ ->
    object_.put("x", this.x)
    object_.put("y", this.y)
}
