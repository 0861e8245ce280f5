/*
 * Builds a PointF from the required x and y keys, converting any Number to Float.
 */
package io.gallero.genericdocument.entity

import android.graphics.PointF
import kotlin.jvm.JvmStatic

object PointFJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>) = PointF(
        (source.getValue("x") as Number).toFloat(),
        (source.getValue("y") as Number).toFloat()
    )
}
