package io.gallero.stubs

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.GenericDocumentJson
import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.GenericDocumentScanResult.RecognitionStatus
import io.gallero.genericdocument.entity.ResultAccumulationConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the native document recognizer behind io.gallero.genericdocument.NativeGenericDocumentScanner:
 * a Robolectric shadow of its external functions, registered in robolectric.properties.
 *
 * Each ctor() makes a native instance with a new handle, dtor frees it, and any call with a freed or
 * unknown handle throws IllegalStateException. An instance keeps its settings and counts clearNative.
 * A scan reads the document that the image carries as JSON text, up to the first zero byte: a JPEG
 * in its comment (COM) segment, an NV21 frame in its luminance bytes, a Bitmap one character per
 * pixel (the pixel's low byte), row by row; it builds the document with GenericDocumentJson.
 */
@Implements(className = "io.gallero.genericdocument.NativeGenericDocumentScanner")
class ShadowNativeGenericDocumentScanner {

    /** What one native instance holds. */
    class NativeInstance {
        var acceptedDocumentTypes: List<String>? = null
        var excludedFieldTypes: List<String> = emptyList()
        var accumulationConfig: ResultAccumulationConfig? = null
        var clearCount = 0
    }

    /** The handles of the native instances made for this scanner, oldest first. */
    val handles = mutableListOf<Long>()

    @Implementation
    fun ctor(): Long {
        val handle = nextHandle.incrementAndGet()
        instances[handle] = NativeInstance()
        handles += handle
        return handle
    }

    @Implementation
    fun dtor(nativeImplPtr: Long) {
        instance(nativeImplPtr)
        instances.remove(nativeImplPtr)
    }

    @Implementation
    fun setAcceptedDocumentTypesNative(nativePtr: Long, acceptedDocumentTypes: List<String>) {
        instance(nativePtr).acceptedDocumentTypes = acceptedDocumentTypes.toList()
    }

    @Implementation
    fun setExcludedFieldTypesNative(nativePtr: Long, excludedFieldTypes: List<String>) {
        instance(nativePtr).excludedFieldTypes = excludedFieldTypes.toList()
    }

    @Implementation
    fun setAccumulationConfigurationNative(nativePtr: Long, minConfirmations: Int, minConfidenceForStableField: Float, autoClearThreshold: Int) {
        instance(nativePtr).accumulationConfig = ResultAccumulationConfig(minConfirmations, minConfidenceForStableField, autoClearThreshold)
    }

    @Implementation
    fun jniScanBitmap(nativePtr: Long, bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return instance(nativePtr).scan(ByteArray(pixels.size) { pixels[it].toByte() }, shouldRecognize)
    }

    @Implementation
    fun jniScanJpeg(nativePtr: Long, jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult? =
        instance(nativePtr).scan(jpegComment(jpeg), shouldRecognize)

    @Implementation
    fun jniScanNv21(nativePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentScanResult? {
        val instance = instance(nativePtr)
        require(nv21.size >= width * height * 3 / 2) { "NV21 frame of ${nv21.size} bytes is too short for ${width}x$height" }
        return instance.scan(nv21.copyOf(width * height), shouldRecognize)
    }

    @Implementation
    fun clearNative(nativePtr: Long) {
        instance(nativePtr).clearCount++
    }

    companion object {
        private val nextHandle = AtomicLong()

        /** The live native instances by handle. */
        val instances: MutableMap<Long, NativeInstance> = ConcurrentHashMap()

        private fun instance(handle: Long) =
            instances[handle] ?: throw IllegalStateException("No native instance for handle $handle")

        private fun NativeInstance.scan(carried: ByteArray, shouldRecognize: Boolean): GenericDocumentScanResult {
            val text = String(carried.takeWhile { it != 0.toByte() }.toByteArray(), Charsets.UTF_8)
            val json = try {
                JSONObject(text)
            } catch (e: JSONException) {
                return GenericDocumentScanResult(RecognitionStatus.ErrorNothingFound, null)
            }
            if (!shouldRecognize) {
                return GenericDocumentScanResult(RecognitionStatus.Success, null)
            }
            @Suppress("UNCHECKED_CAST")
            val document = GenericDocumentJson.fromJson(decode(json) as Map<String, Any?>)
            if (acceptedDocumentTypes?.contains(document.type.name) == false) {
                return GenericDocumentScanResult(RecognitionStatus.ErrorUnacceptableDocument, null)
            }
            return GenericDocumentScanResult(RecognitionStatus.Success, document.without(excludedFieldTypes))
        }

        private fun GenericDocument.without(excludedFieldTypes: List<String>): GenericDocument = copy(
            fields = fields.filter { it.type.normalizedName !in excludedFieldTypes },
            children = children.map { it.without(excludedFieldTypes) },
        )

        /** The payload of the first comment segment before the image data, or none. */
        private fun jpegComment(jpeg: ByteArray): ByteArray {
            fun byteAt(index: Int) = jpeg[index].toInt() and 0xFF
            if (jpeg.size < 2 || byteAt(0) != 0xFF || byteAt(1) != 0xD8) return ByteArray(0)
            var index = 2
            while (index + 4 <= jpeg.size && byteAt(index) == 0xFF && byteAt(index + 1) != 0xDA) {
                val length = (byteAt(index + 2) shl 8) or byteAt(index + 3)
                if (byteAt(index + 1) == 0xFE) return jpeg.copyOfRange(index + 4, minOf(index + 2 + length, jpeg.size))
                index += 2 + length
            }
            return ByteArray(0)
        }

        /** Turns parsed JSON into the maps and lists GenericDocumentJson reads; JSON null stays JSONObject.NULL. */
        fun decode(value: Any?): Any? = when (value) {
            is JSONObject -> value.keys().asSequence().associateWith { decode(value.get(it)) }
            is JSONArray -> (0 until value.length()).map { decode(value.get(it)) }
            else -> value
        }
    }
}
