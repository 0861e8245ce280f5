/*
 * Drives NativeGenericDocumentScanner through its Robolectric shadow, which keeps every live
 * native instance in a map keyed by handle and records what each one was given. The scanner's
 * inputs carry the JSON of a German ID card front, either in a JPEG comment segment, in pixel low
 * bytes or at the start of an NV21 frame, and the shadow answers with that document. The tests
 * check the results, the accepted-type and excluded-field filters, and how stored settings reach
 * each native instance, including a fresh one made after a failed call.
 */
package io.gallero.genericdocument

import android.graphics.Bitmap
import io.gallero.genericdocument.entity.DeIdCardFront
import io.gallero.genericdocument.entity.GenericDocumentLibrary
import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.GenericDocumentScanResult.RecognitionStatus
import io.gallero.genericdocument.entity.ResultAccumulationConfig
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.genericdocument.entity.constantsOf
import io.gallero.genericdocument.entity.document
import io.gallero.genericdocument.entity.toJson
import io.gallero.stubs.ShadowNativeGenericDocumentScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class NativeGenericDocumentScannerTest {

    /**
     * The expected document, built from the DeIdCardFront field-name constants. idCardText is its
     * JSON encoded as bytes, which every scan below embeds in its input.
     */
    private val idCard = document(DeIdCardFront.DOCUMENT_TYPE, constantsOf(DeIdCardFront.FieldNames))
    private val idCardText = idCard.toJson().toString().toByteArray()

    /** A JPEG whose comment segment carries [text]; its image data is left out. */
    private fun jpeg(text: ByteArray) = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 0, 4, 0, 0) +
        byteArrayOf(0xFF.toByte(), 0xFE.toByte(), ((text.size + 2) shr 8).toByte(), (text.size + 2).toByte()) + text +
        byteArrayOf(0xFF.toByte(), 0xD9.toByte())

    /**
     * Returns every native handle this scanner has been given, in creation order, including
     * handles of instances that were later disposed.
     */
    private fun NativeGenericDocumentScanner.nativeHandles() = Shadow.extract<ShadowNativeGenericDocumentScanner>(this).handles

    /**
     * getValue throws NoSuchElementException if the newest handle is no longer in the shadow's map
     * of live instances.
     */
    private fun NativeGenericDocumentScanner.nativeInstance() = ShadowNativeGenericDocumentScanner.instances.getValue(nativeHandles().last())

    @Test
    fun scansAJpegIntoATypedDocument() {
        val scanner = NativeGenericDocumentScanner()
        scanner.setAcceptedDocumentTypes(RootDocumentType.ALL_TYPES)

        val result = scanner.scanJpeg(jpeg(idCardText), shouldRecognize = true, orientation = 0)!!

        assertEquals(RecognitionStatus.Success, result.status)
        assertEquals(idCard, result.document)
        val wrapped = GenericDocumentLibrary.wrapperFromGenericDocument(result.document!!) as DeIdCardFront
        assertEquals("Surname", wrapped.surname.value.text)
        scanner.clear()
        // A single clear() reaches the native instance exactly once.
        assertEquals(1, scanner.nativeInstance().clearCount)
    }

    @Test
    fun settingsStoredBeforeFirstUseReachEachNewNativeInstance() {
        val scanner = NativeGenericDocumentScanner()
        scanner.acceptedDocumentTypes = listOf(RootDocumentType.DeIdCardFront)
        scanner.excludedFieldTypes = setOf("DeIdCardFront.Photo")
        scanner.accumulationConfig = ResultAccumulationConfig(minConfirmations = 5)

        // An NV21 frame needs width × height × 3 / 2 bytes: for 6×4 that is 24 luma plus 12 chroma
        // bytes, 36 in all. This first scan creates the native instance.
        scanner.scanNv21(ByteArray(6 * 4 * 3 / 2), 6, 4, shouldRecognize = true)
        val first = scanner.nativeHandles().single()
        assertEquals(listOf("DeIdCardFront"), scanner.nativeInstance().acceptedDocumentTypes)

        // Ten bytes are too few for a 6×4 frame. The throw happens while the native instance is in
        // use, so that instance is disposed and removed from the shadow's map.
        assertThrows(IllegalArgumentException::class.java) { scanner.scanNv21(ByteArray(10), 6, 4, shouldRecognize = true) }
        assertFalse(ShadowNativeGenericDocumentScanner.instances.containsKey(first))
        // With no live instance left, this setter makes a second native instance. That instance
        // must receive the accepted types and accumulation config stored earlier, together with
        // the new exclusion list.
        scanner.setExcludedFieldTypes(setOf("DeIdCardFront.Signature"))

        val second = scanner.nativeHandles().last()
        assertEquals(listOf(first, second), scanner.nativeHandles())
        val instance = scanner.nativeInstance()
        assertEquals(listOf("DeIdCardFront"), instance.acceptedDocumentTypes)
        assertEquals(listOf("DeIdCardFront.Signature"), instance.excludedFieldTypes)
        assertEquals(ResultAccumulationConfig(5, 0.8f, 4), instance.accumulationConfig)
        // Removing the live instance behind the scanner's back makes its next call, clear(), fail
        // with IllegalStateException.
        ShadowNativeGenericDocumentScanner.instances.remove(second)
        assertThrows(IllegalStateException::class.java) { scanner.clear() }
    }

    @Test
    fun scansBitmapsAndNv21Frames() {
        val scanner = NativeGenericDocumentScanner()
        val width = 64
        // Gives one pixel per text byte plus at least one more, rounded up to whole rows: 300
        // bytes give (300 + 1 + 63) / 64 = 5 rows, that is 320 pixels, of which 20 are trailing
        // black.
        val height = (idCardText.size + 1 + width - 1) / width
        // Each text byte sits in the low byte of its pixel with alpha 0xFF. The JSON bytes are
        // ASCII and so non-negative, which keeps the or from touching the higher bytes.
        val pixels = IntArray(width * height) { if (it < idCardText.size) 0xFF202000.toInt() or idCardText[it].toInt() else 0xFF000000.toInt() }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        assertEquals(idCard, scanner.scanBitmap(bitmap, true, 0)!!.document)

        // Pads the text with zeros to the NV21 size for 64 × height, for example 480 bytes for
        // 64×5.
        val frame = idCardText.copyOf(width * height * 3 / 2)
        assertEquals(GenericDocumentScanResult(RecognitionStatus.Success, idCard), scanner.scanNv21(frame, width, height, shouldRecognize = true))
        // Without recognition the scan still reports Success but returns no document.
        assertEquals(GenericDocumentScanResult(RecognitionStatus.Success, null), scanner.scanNv21(frame, width, height, shouldRecognize = false))
    }

    @Test
    fun answersOnlyAcceptedTypesAndLeavesOutExcludedFields() {
        val scanner = NativeGenericDocumentScanner()
        scanner.setAcceptedDocumentTypes(listOf(RootDocumentType.DePassport, RootDocumentType.DeIdCardBack))
        // The ID card front is not among the accepted types, so the result is
        // ErrorUnacceptableDocument with no document.
        assertEquals(GenericDocumentScanResult(RecognitionStatus.ErrorUnacceptableDocument, null), scanner.scanJpeg(jpeg(idCardText), true, 0))

        scanner.setAcceptedDocumentTypes(listOf(RootDocumentType.DeIdCardFront))
        scanner.setExcludedFieldTypes(setOf(DeIdCardFront.NormalizedFieldNames.PHOTO, DeIdCardFront.FieldNames.SIGNATURE))
        val document = scanner.scanJpeg(jpeg(idCardText), true, 0)!!.document!!
        assertNull(document.fieldByTypeName(DeIdCardFront.FieldNames.PHOTO))
        assertEquals(idCard.fields.size - 1, document.fields.size)
    }
}
