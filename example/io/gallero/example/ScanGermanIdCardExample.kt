package io.gallero.example

import io.gallero.common.util.TensorFlowUtils
import io.gallero.genericdocument.NativeGenericDocumentScanner
import io.gallero.genericdocument.entity.GenericDocumentLibrary
import io.gallero.genericdocument.entity.ModelConstants
import io.gallero.genericdocument.entity.RootDocumentType
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An app's scan of a German ID card, run under Robolectric with the stand-ins of stubs/:
 * `mvn -q -Pexample clean test`. The sample JPEG carries the card's document in its comment segment, as
 * the recognizer stand-in reads it. This is no test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ScanGermanIdCardExample {

    @Test
    fun scanGermanIdCard() {
        TensorFlowUtils.prepareTensorFlow(allowXnnpackAcceleration = true, allowGpuAcceleration = true)

        val scanner = NativeGenericDocumentScanner()
        scanner.setAcceptedDocumentTypes(RootDocumentType.ALL_TYPES)
        val jpeg = File("example/german-id-card-front.jpg").readBytes()
        val result = scanner.scanJpeg(jpeg, shouldRecognize = true, orientation = 0)!!

        println("Status: ${result.status}")
        val wrapper = GenericDocumentLibrary.wrapperFromGenericDocument(result.document ?: return)
        println(ModelConstants.docProps[wrapper.document.type.normalizedName]?.defaultDisplayText)
        for (field in wrapper.document.fields) {
            println("  ${ModelConstants.fieldProps[field.type.normalizedName]?.defaultDisplayText}: ${field.value?.text ?: "(image)"}")
        }
    }
}
