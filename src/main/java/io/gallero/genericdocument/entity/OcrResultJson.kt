/*
 * Reads the required text and confidence keys, converting any numeric confidence to Float.
 */
package io.gallero.genericdocument.entity

import kotlin.jvm.JvmStatic

object OcrResultJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>) = OcrResult(
        text = source.getValue("text") as String,
        confidence = (source.getValue("confidence") as Number).toFloat(),
    )
}
