/*
 * Wraps a native document scanner behind a Kotlin API, keyed by a handle that the native
 * constructor returns. Each public method forwards its arguments together with that handle to a
 * JNI function and returns the native result. Scanning, threshold and type settings, and clearing
 * are all synchronized on the instance. The handle is released only when the object is finalized.
 */
package io.gallero.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.genericdocument.entity.GenericDocumentScanResult

/**
 * @suppress
 */
class NativeGenericDocumentScanner(
        tessDataPath: String,
        accumulateFrames: Boolean
) {

    /**
     * Created while the object is being constructed, so the native side exists before any public
     * call. Every JNI function receives this value.
     */
    private val nativePtr: Long = ctor(tessDataPath, accumulateFrames)

    private external fun ctor(
            tessDataPath: String,
            accumulateFrames: Boolean
    ): Long

    private external fun dtor(nativePtr: Long)
    private external fun setAcceptedSharpnessScoreNative(nativePtr: Long, acceptedSharpnessScore: Float)
    private external fun setAcceptedDocumentTypesNative(nativePtr: Long, acceptedDocumentTypes: List<GenericDocumentScanResult.DocumentType>)
    private external fun jniScanBitmap(nativePtr: Long, bitmap: Bitmap?, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult?
    private external fun jniScanJpeg(nativePtr: Long, jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult?
    private external fun jniScanNv21(nativePtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentScanResult?
    private external fun clearNative(nativePtr: Long)

    /**
     * All synchronized methods lock the same instance monitor, so scans, setter calls and clear
     * never overlap on one scanner.
     */
    @Synchronized
    fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult? {
        return jniScanBitmap(nativePtr, bitmap, shouldRecognize, orientation)
    }

    @Synchronized
    fun scanJpeg(jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult? {
        return jniScanJpeg(nativePtr, jpeg, shouldRecognize, orientation)
    }

    /**
     * When callers omit them, orientation is 0 and finderRect is null, and both are passed through
     * unchanged.
     */
    @Synchronized
    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, finderRect: Rect? = null, shouldRecognize: Boolean): GenericDocumentScanResult? {
        return jniScanNv21(nativePtr, nv21, width, height, orientation, finderRect, shouldRecognize)
    }

    @Synchronized
    fun setAcceptedSharpnessScore(acceptedSharpnessScore: Float) {
        setAcceptedSharpnessScoreNative(nativePtr, acceptedSharpnessScore)
    }

    @Synchronized
    fun setAcceptedDocumentTypes(acceptedDocumentTypes: List<GenericDocumentScanResult.DocumentType>) {
        setAcceptedDocumentTypesNative(nativePtr, acceptedDocumentTypes)
    }

    @Synchronized
    fun clear() {
        clearNative(nativePtr)
    }

    /**
     * Not synchronized; the garbage collector calls it once the object is unreachable, and dtor
     * frees the native handle.
     */
    fun finalize() {
        dtor(nativePtr)
    }
}
