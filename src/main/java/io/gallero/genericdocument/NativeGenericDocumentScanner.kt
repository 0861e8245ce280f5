/*
 * Bridges a native document scanner: the stored accepted types, excluded field types and
 * accumulation settings are kept on the Kotlin side and pushed to the native instance, both by
 * configureNative and by each setter. Scans and settings changes all reach native code through
 * runDisposing, which supplies the native pointer as the first argument. Every public method is
 * synchronized on the instance, so scans, setting changes and clear never run at the same time.
 */
package io.gallero.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.ResultAccumulationConfig
import io.gallero.genericdocument.entity.RootDocumentType

/** JNI bridge to the native generic document scanner. */
class NativeGenericDocumentScanner : SelfDisposable() {

    /**
     * Null means never set, and configureNative then sends nothing for it; native code receives
     * each type's name string.
     */
    @JvmField
    var acceptedDocumentTypes: List<RootDocumentType>? = null

    /**
     * Held as a set, so duplicates collapse before being copied into the list native code takes.
     */
    @JvmField
    var excludedFieldTypes: Set<String>? = null

    /**
     * Its three values are passed to native code as separate arguments rather than as one object.
     */
    @JvmField
    var accumulationConfig: ResultAccumulationConfig? = null

    override external fun ctor(): Long
    override external fun dtor(nativeImplPtr: Long)
    private external fun setAcceptedDocumentTypesNative(nativePtr: Long, acceptedDocumentTypes: List<String>)
    private external fun setExcludedFieldTypesNative(nativePtr: Long, excludedFieldTypes: List<String>)
    private external fun setAccumulationConfigurationNative(nativePtr: Long, minConfirmations: Int, minConfidenceForStableField: Float, autoClearThreshold: Int)
    private external fun jniScanBitmap(nativePtr: Long, bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult?
    private external fun jniScanJpeg(nativePtr: Long, jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult?
    private external fun jniScanNv21(nativePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentScanResult?
    private external fun clearNative(nativePtr: Long)

    /** Applies the stored configuration to the given native instance. */
    override fun configureNative(nativeImplPtr: Long) {
        // Only non-null settings are applied, so anything never set keeps whatever the native side
        // uses by default.
        acceptedDocumentTypes?.let { setAcceptedDocumentTypesNative(nativeImplPtr, it.map { docType -> docType.name }) }
        excludedFieldTypes?.let { setExcludedFieldTypesNative(nativeImplPtr, it.toList()) }
        accumulationConfig?.let {
            setAccumulationConfigurationNative(nativeImplPtr, it.minConfirmations, it.minConfidenceForStableField, it.autoClearThreshold)
        }
    }

    @Synchronized
    fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int) =
        runDisposing { jniScanBitmap(it, bitmap, shouldRecognize, orientation) }

    @Synchronized
    fun scanJpeg(jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int) =
        runDisposing { jniScanJpeg(it, jpeg, shouldRecognize, orientation) }

    /**
     * orientation and finderRect have defaults, but shouldRecognize does not, so a caller skipping
     * the defaults must pass shouldRecognize by name.
     */
    @Synchronized
    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, finderRect: Rect? = null, shouldRecognize: Boolean) =
        runDisposing { jniScanNv21(it, nv21, width, height, orientation, finderRect, shouldRecognize) }

    @Synchronized
    fun setAcceptedDocumentTypes(acceptedDocumentTypes: List<RootDocumentType>) {
        // Storing the value before the native call lets configureNative reapply it to a native
        // instance configured later.
        this.acceptedDocumentTypes = acceptedDocumentTypes
        runDisposing { setAcceptedDocumentTypesNative(it, acceptedDocumentTypes.map { docType -> docType.name }) }
    }

    @Synchronized
    fun setExcludedFieldTypes(excludedFieldTypes: Set<String>) {
        this.excludedFieldTypes = excludedFieldTypes
        runDisposing { setExcludedFieldTypesNative(it, excludedFieldTypes.toList()) }
    }

    @Synchronized
    fun setAccumulationConfiguration(config: ResultAccumulationConfig) {
        accumulationConfig = config
        runDisposing { setAccumulationConfigurationNative(it, config.minConfirmations, config.minConfidenceForStableField, config.autoClearThreshold) }
    }

    /**
     * Resets only native state; the stored configuration fields stay as they are.
     */
    @Synchronized
    fun clear() = runDisposing { clearNative(it) }
}
