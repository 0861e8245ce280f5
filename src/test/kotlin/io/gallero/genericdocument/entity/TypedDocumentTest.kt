/*
 * Checks the typed views over generic documents. Fixtures are built from each view's FieldNames
 * constants and wrapped through GenericDocumentLibrary, and the results are checked against the
 * view class names and the labels in ModelConstants. Fields and children are then removed one at a
 * time to tell required parts, which must throw, from optional ones, which must read as null.
 * Constructors and getters are reached by reflection, so optionalFields must list exactly the
 * properties a view leaves nullable.
 */
package io.gallero.genericdocument.entity

import io.gallero.genericdocument.entity.DeDriverLicenseBack.Categories
import io.gallero.genericdocument.entity.DeDriverLicenseBack.Category
import io.gallero.genericdocument.entity.GenericDocumentLibrary.wrap
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypedDocumentTest {

    /**
     * This MRZ document is shared as the child of the ID card back, the passport and the residence
     * permit back, and it is also checked as a document of its own.
     */
    private val mrz = document(MRZ.DOCUMENT_TYPE, constantsOf(MRZ.FieldNames))

    /**
     * Each nested Category class's simple name doubles as the document type of the category it
     * accepts.
     */
    private val categoryClasses = Categories::class.java.declaredClasses.filter { Category::class.java.isAssignableFrom(it) }

    /**
     * The normalized type nests under Categories, but every category prefixes its field names with
     * the license back type plus ".Category", so all categories share the same normalized field
     * names.
     */
    private fun category(type: String) = document(
        type, constantsOf(Category.FieldNames),
        normalizedType = "${Categories.DOCUMENT_NORMALIZED_TYPE}.$type", fieldNamePrefix = "${DeDriverLicenseBack.DOCUMENT_TYPE}.Category",
    )

    /**
     * Builds a license back with a single Categories child that holds one category per given type,
     * so passing fewer types drops those categories.
     */
    private fun licenseBack(categoryTypes: List<String> = categoryClasses.map { it.simpleName }) = document(
        DeDriverLicenseBack.DOCUMENT_TYPE, constantsOf(DeDriverLicenseBack.FieldNames),
        listOf(document(Categories.DOCUMENT_TYPE, children = categoryTypes.map(::category), normalizedType = Categories.DOCUMENT_NORMALIZED_TYPE)),
    )

    private fun full(type: String, fieldNames: Any, vararg children: GenericDocument) = document(type, constantsOf(fieldNames), children.toList())

    /**
     * Tests index this list, so its order matters: [0] is the ID card front, [2] the passport and
     * [4] the license back.
     */
    private val documents = listOf(
        full(DeIdCardFront.DOCUMENT_TYPE, DeIdCardFront.FieldNames),
        full(DeIdCardBack.DOCUMENT_TYPE, DeIdCardBack.FieldNames, mrz),
        full(DePassport.DOCUMENT_TYPE, DePassport.FieldNames, mrz),
        full(DeDriverLicenseFront.DOCUMENT_TYPE, DeDriverLicenseFront.FieldNames),
        licenseBack(),
        full(DeResidencePermitFront.DOCUMENT_TYPE, DeResidencePermitFront.FieldNames),
        full(DeResidencePermitBack.DOCUMENT_TYPE, DeResidencePermitBack.FieldNames, mrz),
        full(DeHealthInsuranceCardFront.DOCUMENT_TYPE, DeHealthInsuranceCardFront.FieldNames),
        full(EuropeanHealthInsuranceCard.DOCUMENT_TYPE, EuropeanHealthInsuranceCard.FieldNames),
        mrz,
    )

    /** The fields each typed view reads with ?.let, so that it holds null without them. */
    private val optionalFields = mapOf(
        DeIdCardFront.DOCUMENT_TYPE to listOf("MaidenName"),
        DeIdCardBack.DOCUMENT_TYPE to listOf("Pseudonym"),
        DePassport.DOCUMENT_TYPE to listOf("MaidenName"),
        DeDriverLicenseBack.DOCUMENT_TYPE to listOf("Restrictions"),
        DeResidencePermitFront.DOCUMENT_TYPE to listOf("BirthDate", "Gender", "Nationality", "PlaceOfIssue", "ValidFrom"),
        DeResidencePermitBack.DOCUMENT_TYPE to listOf("BirthDate", "Gender", "Nationality", "Remarks"),
        DeHealthInsuranceCardFront.DOCUMENT_TYPE to listOf("CardAccessNumber"),
        EuropeanHealthInsuranceCard.DOCUMENT_TYPE to listOf("Barcode", "Signature"),
        MRZ.DOCUMENT_TYPE to constantsOf(MRZ.FieldNames) - listOf("BirthDate", "GivenNames", "Nationality", "Surname"),
    )

    /**
     * Matches getters by name, ignoring case, so "MaidenName" finds getMaidenName. single throws
     * when no getter matches or more than one does.
     */
    private fun GenericDocumentWrapper.property(fieldName: String): Any? =
        javaClass.methods.single { it.name.equals("get$fieldName", ignoreCase = true) }.invoke(this)

    @Test
    fun wrapsEachDocumentIntoItsTypedView() {
        for (document in documents) {
            val wrapper = GenericDocumentLibrary.wrapperFromGenericDocument(document)
            // The view class must carry the document type's name, hold the very same document
            // instance, and match what the wrap() extension returns.
            assertEquals(document.type.name, wrapper.javaClass.simpleName)
            assertSame(document, wrapper.document)
            assertEquals(wrapper.javaClass, document.wrap().javaClass)
        }
        // Because fixture text equals the field name, each property read must return its own field
        // name.
        val idCard = documents[0].wrap() as DeIdCardFront
        assertEquals("Surname", idCard.surname.value.text)
        assertEquals("MaidenName", idCard.maidenName!!.value.text)
        assertEquals("GivenNames", (documents[2].wrap() as DePassport).mrz.givenNames.value.text)
        val categories = (documents[4].wrap() as DeDriverLicenseBack).categories
        assertEquals("ValidUntil", categories.c1e.validUntil.value.text)
        // b1 and its restrictions are nullable, so both are dereferenced with !!.
        assertEquals("Restrictions", categories.b1!!.restrictions!!.value.text)
        // Even with null as its first argument, the factory must still expose the field's text.
        assertEquals("Surname", TextFieldWrapperFactory.createTextFieldWrapper(null, field("Surname")).value.text)
    }

    @Test
    fun givesLabelsForDocumentsAndFields() {
        val idCard = documents[0]
        // docProps is keyed by normalized document type and fieldProps by normalized field name.
        assertEquals("German ID Card, Front Side", ModelConstants.docProps[idCard.type.normalizedName]!!.defaultDisplayText)
        assertEquals(FieldProperties("Surname", FieldProperties.DisplayState.AlwaysVisible), ModelConstants.fieldProps[idCard.fieldByTypeName("Surname")!!.type.normalizedName])
        assertEquals("German Health Insurance Card", ModelConstants.docProps[DeHealthInsuranceCardFront.DOCUMENT_NORMALIZED_TYPE]!!.defaultDisplayText)
        assertEquals("European Health Insurance Card", ModelConstants.docProps[EuropeanHealthInsuranceCard.DOCUMENT_NORMALIZED_TYPE]!!.defaultDisplayText)

        // The helper must return the same (normalized name, properties) pair that fieldProps holds
        // for that key.
        val fieldEntry = FieldPropertiesPairs.toFieldEntry("Maiden name", FieldProperties.DisplayState.VisibleIfNotEmpty, DeIdCardFront.NormalizedFieldNames.MAIDEN_NAME)
        assertEquals(DeIdCardFront.NormalizedFieldNames.MAIDEN_NAME to ModelConstants.fieldProps[DeIdCardFront.NormalizedFieldNames.MAIDEN_NAME], fieldEntry)
        val documentEntry = DocumentPropertiesPairs.toDocumentEntry("MRZ Fields", MRZ.DOCUMENT_NORMALIZED_TYPE)
        assertEquals(MRZ.DOCUMENT_NORMALIZED_TYPE to ModelConstants.docProps[MRZ.DOCUMENT_NORMALIZED_TYPE], documentEntry)
    }

    @Test
    fun everyTypedDocumentAndFieldHasItsLabel() {
        val normalizedFieldNames = listOf(
            DeIdCardFront.NormalizedFieldNames, DeIdCardBack.NormalizedFieldNames, DePassport.NormalizedFieldNames,
            DeDriverLicenseFront.NormalizedFieldNames, DeDriverLicenseBack.NormalizedFieldNames, Category.NormalizedFieldNames,
            DeResidencePermitFront.NormalizedFieldNames, DeResidencePermitBack.NormalizedFieldNames,
            DeHealthInsuranceCardFront.NormalizedFieldNames, EuropeanHealthInsuranceCard.NormalizedFieldNames, MRZ.NormalizedFieldNames,
        ).flatMap(::constantsOf)
        // Comparing list differences rather than booleans makes a failure show which names lack a
        // label.
        assertEquals(emptyList<String>(), normalizedFieldNames - ModelConstants.fieldProps.keys)
        // The license back's Categories child and each of its category grandchildren need labels
        // too.
        val documentTypes = (documents + documents[4].children + documents[4].children[0].children).map { it.type.normalizedName }
        assertEquals(emptyList<String>(), documentTypes - ModelConstants.docProps.keys)
    }

    @Test
    fun aDocumentOfAnotherTypeOrAnUnknownTypeIsRefused() {
        // This document has no fields and a type that no view accepts.
        val other = document("Other")
        for (document in documents) {
            val constructor = GenericDocumentLibrary.wrapperFromGenericDocument(document).javaClass.getConstructor(GenericDocument::class.java)
            // Reflection wraps the constructor's exception, so the test unwraps it and requires
            // its cause to be exactly Error, not a subclass.
            val thrown = assertThrows(InvocationTargetException::class.java) { constructor.newInstance(other) }
            assertEquals(Error::class.java, thrown.cause!!.javaClass)
        }
        // For an unknown type the library raises AssertionError. The Categories check uses
        // assertThrows, which also accepts subclasses of Error.
        assertThrows(AssertionError::class.java) { GenericDocumentLibrary.wrapperFromGenericDocument(other) }
        assertThrows(Error::class.java) { Categories(other) }
    }

    @Test
    fun aMissingRequiredFieldThrowsAndAMissingOptionalOneGivesNull() {
        for (document in documents) {
            // Types missing from optionalFields, such as the driver license front, get an empty
            // list, so every one of their fields counts as required.
            val optional = optionalFields[document.type.name].orEmpty()
            for (field in document.fields) {
                // Only one field is removed per case, so each failure points at a single field.
                val without = document.copy(fields = document.fields - field)
                if (field.type.name in optional) {
                    // The field name is passed as the message, so a failing case names the field
                    // it dropped.
                    assertNull(field.type.name, GenericDocumentLibrary.wrapperFromGenericDocument(without).property(field.type.name))
                } else {
                    // Here building the wrapper itself must fail, which shows the field is read
                    // eagerly.
                    assertThrows(field.type.name, NullPointerException::class.java) { GenericDocumentLibrary.wrapperFromGenericDocument(without) }
                }
            }
            // Every child counts as required: an MRZ child or a Categories child cannot be
            // dropped.
            if (document.children.isNotEmpty()) {
                assertThrows(NullPointerException::class.java) { GenericDocumentLibrary.wrapperFromGenericDocument(document.copy(children = emptyList())) }
            }
        }
    }

    @Test
    fun licenseCategoriesAreAllRequiredButB1AndShareTheirFieldNames() {
        val types = categoryClasses.map { it.simpleName }
        // This guards against a category class being added or removed without the tests noticing.
        assertEquals(17, types.size)
        // Only B1 may be absent. Leaving out any other category, shown here with A, must fail.
        assertNull(DeDriverLicenseBack(licenseBack(types - "B1")).categories.b1)
        assertThrows(NullPointerException::class.java) { DeDriverLicenseBack(licenseBack(types - "A")) }

        for (categoryClass in categoryClasses) {
            val ownType = categoryClass.simpleName
            // Each category is built straight from a document of its own type.
            val category = categoryClass.getConstructor(GenericDocument::class.java).newInstance(category(ownType)) as Category
            assertNotNull(category.validFrom)
            // Since every category fixture uses the same field prefix, validFrom must resolve to
            // the single shared constant.
            assertEquals(Category.NormalizedFieldNames.VALID_FROM, category.validFrom.type.normalizedName)
            val thrown = assertThrows(InvocationTargetException::class.java) {
                // A is swapped for B, so each class always receives a type that differs from its
                // own.
                categoryClass.getConstructor(GenericDocument::class.java).newInstance(category(if (ownType == "A") "B" else "A"))
            }
            assertEquals(Error::class.java, thrown.cause!!.javaClass)
            // Dropping ValidUntil must make the constructor fail, with the failure wrapped by
            // reflection.
            val missingValidUntil = category(ownType).let { it.copy(fields = it.fields.filter { f -> f.type.name != Category.FieldNames.VALID_UNTIL }) }
            assertThrows(InvocationTargetException::class.java) { categoryClass.getConstructor(GenericDocument::class.java).newInstance(missingValidUntil) }
        }
    }
}
