/*
 * Checks the document model of the generic-document entities. It reads a nested document from JSON
 * and writes it back, maps validation status names both ways, and handles JSON null and absent
 * keys. It also covers lookups of fields and children by name, the text-field wrappers, and a
 * Parcel round trip. The field and document helpers build the small fixtures used here.
 */
package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenericDocumentTest {

    /**
     * A DeIdCardBack document with one field and one MRZ child. It has a quad but no quadInRoot
     * key, and numbers are written both as integers and as decimals.
     */
    private val json = """
        {"type": {"name": "DeIdCardBack", "fullName": "DeIdCardBack", "normalizedName": "DeIdCardBack", "listIndex": null},
         "fields": [{"type": {"name": "IssueDate", "fullName": "DeIdCardBack.IssueDate", "normalizedName": "DeIdCardBack.IssueDate",
                              "commonType": "IssueDate", "listIndex": 2},
                     "value": {"text": "01.02.2020", "confidence": 0.5},
                     "polygonInRoot": [{"x": 1, "y": 2.5}],
                     "validationStatus": "VALID"}],
         "children": [{"type": {"name": "MRZ", "fullName": "MRZ", "normalizedName": "MRZ", "listIndex": 0},
                       "confidence": 1, "confidenceWeight": 1}],
         "confidence": 0.75, "confidenceWeight": 2,
         "quad": [{"x": 0, "y": 0}, {"x": 10, "y": 0}]}
    """

    @Test
    fun readsDocumentTreeFromJsonAndWritesItBack() {
        val document = GenericDocumentJson.fromJson(decodeJson(json))

        val issueDate = document.fields.single()
        // The commonType string "IssueDate" is read as CommonFieldType.IssueDate, and the field
        // keeps its listIndex of 2.
        assertEquals(Field.Type("IssueDate", "DeIdCardBack.IssueDate", "DeIdCardBack.IssueDate", CommonFieldType.IssueDate, 2), issueDate.type)
        assertEquals(OcrResult("01.02.2020", 0.5f), issueDate.value)
        // The integer x of 1 is read as the float 1f, next to the decimal y of 2.5.
        assertEquals(listOf(PointF(1f, 2.5f)), issueDate.polygonInRoot)
        // The JSON status "VALID" maps to ValidationStatus.Valid.
        assertEquals(ValidationStatus.Valid, issueDate.validationStatus)
        assertEquals(GenericDocument.Type("MRZ", "MRZ", "MRZ", 0), document.children.single().type)
        assertEquals(listOf(PointF(0f, 0f), PointF(10f, 0f)), document.quad)
        // Absent from the JSON, quadInRoot reads as null. The round trip below relies on this.
        assertNull(document.quadInRoot)
        assertEquals(0.75f, document.confidence)

        // toJson writes no quads, so the round trip gives them back as null.
        val written = decodeJson(document.toJson().toString())
        assertEquals(document.copy(quad = null), GenericDocumentJson.fromJson(written))
    }

    @Test
    fun everyValidationStatusSurvivesTheRoundTripAndOwnNamesStillRead() {
        // Each status is written in upper case and reads back. Its exact enum name is also
        // accepted.
        for (status in ValidationStatus.values()) {
            val written = field("BirthDate", status = status).toJson()
            assertEquals(status.name.uppercase(), written.getString("validationStatus"))
            assertEquals(status, FieldJson.fromJson(decodeJson(written.toString())).validationStatus)
            written.put("validationStatus", status.name)
            assertEquals(status, FieldJson.fromJson(decodeJson(written.toString())).validationStatus)
        }
        // A status name that matches no enum constant throws IllegalArgumentException.
        val unknown = field("BirthDate").toJson().put("validationStatus", "PENDING")
        assertThrows(IllegalArgumentException::class.java) { FieldJson.fromJson(decodeJson(unknown.toString())) }
    }

    @Test
    fun jsonNullIsNullAndAnAbsentKeyThrowsOrDefaults() {
        // The commonType value "NONE" reads as null. A JSON null in value or validationStatus also
        // reads as null rather than throwing.
        val noCommonType = field("Remarks").toJson().also { it.getJSONObject("type").put("commonType", "NONE") }
        noCommonType.put("value", org.json.JSONObject.NULL).put("validationStatus", org.json.JSONObject.NULL)
        val read = FieldJson.fromJson(decodeJson(noCommonType.toString()))
        assertNull(read.type.commonType)
        assertNull(read.type.listIndex)
        assertNull(read.value)
        assertNull(read.validationStatus)

        // A missing polygonInRoot defaults to an empty list. A missing value or validationStatus
        // throws NoSuchElementException, as does a document type with no listIndex key.
        noCommonType.remove("polygonInRoot")
        assertEquals(emptyList<PointF>(), FieldJson.fromJson(decodeJson(noCommonType.toString())).polygonInRoot)
        for (key in listOf("value", "validationStatus")) {
            val absent = field("Remarks").toJson().also { it.remove(key) }
            assertThrows(NoSuchElementException::class.java) { FieldJson.fromJson(decodeJson(absent.toString())) }
        }
        val absentListIndex = document("MRZ").toJson().also { it.getJSONObject("type").remove("listIndex") }
        assertThrows(NoSuchElementException::class.java) { GenericDocumentJson.fromJson(decodeJson(absentListIndex.toString())) }
    }

    @Test
    fun queriesFieldsAndChildren() {
        val surname = field("Surname")
        val namedAfterCommonType = field("GivenNames", commonType = CommonFieldType.Surname)
        val validity = field("ExpiryDate", status = ValidationStatus.Confirmed)
        val mrzA = document("MRZ", listOf("A"))
        val mrzB = document("MRZ", listOf("B"))
        val doc = GenericDocument(GenericDocument.Type("D", "D", "D"), listOf(namedAfterCommonType, surname, validity, surname), listOf(mrzA, document("X"), mrzB), 1f, 1f, null, null)

        // The exact type name wins over an earlier field whose common type has that name.
        assertSame(surname, doc.fieldByTypeName("Surname"))
        // With no field named exactly "Surname", the field whose common type is Surname answers.
        assertSame(namedAfterCommonType, document("E").copy(fields = listOf(namedAfterCommonType)).fieldByTypeName("Surname"))
        assertNull(doc.fieldByTypeName("Photo"))
        // fieldsByTypeName returns both copies of the same field in order and leaves out the field
        // that matches only by common type. It gives an empty list when nothing matches.
        assertEquals(listOf(surname, surname), doc.fieldsByTypeName("Surname"))
        assertEquals(emptyList<Field>(), doc.fieldsByTypeName("IssueDate"))
        // childByDocumentType returns the first matching child. childrenByDocumentType returns
        // every match in order, skipping children of other types.
        assertSame(mrzA, doc.childByDocumentType("MRZ"))
        assertEquals(listOf(mrzA, mrzB), doc.childrenByDocumentType("MRZ"))
        assertNull(doc.childByDocumentType("A"))

        // The field helper gives a field its own name as text, with confidence 0.9f.
        assertEquals(OcrResult("Surname", 0.9f), TextFieldWrapper(surname).value)
        assertEquals(surname.type, TextFieldWrapper(surname).type)
        // isValid is true for the helper's default status and false for Confirmed.
        assertTrue(ValidatedTextFieldWrapper(surname).isValid)
        assertFalse(ValidatedTextFieldWrapper(validity).isValid)
        // Both wrappers throw at construction when the value or status they need is null.
        assertThrows(NullPointerException::class.java) { TextFieldWrapper(surname.copy(value = null)) }
        assertThrows(NullPointerException::class.java) { ValidatedTextFieldWrapper(surname.copy(validationStatus = null)) }
    }

    @Test
    fun documentPassesThroughAParcelWithoutItsCrop() {
        val crop = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // A listIndex and a polygon are set so the parcel carries values that differ from the
        // helper's defaults.
        val field = field("Photo").copy(polygonInRoot = listOf(PointF(1f, 2f)), type = field("Photo").type.copy(listIndex = 3))
        val original = GenericDocument(
            GenericDocument.Type("DeIdCardFront", "DeIdCardFront", "DeIdCardFront", 1),
            listOf(field), listOf(document("MRZ", listOf("Surname"))), 0.5f, 2f,
            listOf(PointF(0f, 0f)), null, crop,
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(original, 0)
        // The position must go back to 0, otherwise the read would start after the data just
        // written.
        parcel.setDataPosition(0)
        val read = parcel.readParcelable(GenericDocument::class.java.classLoader, GenericDocument::class.java)!!
        parcel.recycle()

        // The crop bitmap is not carried through the parcel. Everything else comes back equal.
        assertNull(read.crop)
        assertEquals(original.copy(crop = null), read)
    }
}
