/*
 * Builds in-memory documents for tests. Each field's OCR text is its own name, its normalized name
 * is a prefix, a dot and the name, and documents nest the children they are given. constantsOf
 * gathers a names object's String constants by reflection, and decodeJson parses JSON object text
 * into nested maps and lists.
 */
package io.gallero.genericdocument.entity

import io.gallero.stubs.ShadowNativeGenericDocumentScanner
import org.json.JSONObject

/** A field whose text is its name, valid, with the normalized name [documentType].[name]. */
fun field(
    name: String,
    documentType: String = "Doc",
    commonType: CommonFieldType? = null,
    status: ValidationStatus? = ValidationStatus.Valid,
) = Field(Field.Type(name, name, "$documentType.$name", commonType, null), OcrResult(name, 0.9f), null, emptyList(), status)

/**
 * The prefix defaults to the normalized type, so document("X", listOf("A")) yields a field named
 * X.A.
 */
fun document(
    type: String,
    fieldNames: List<String> = emptyList(),
    children: List<GenericDocument> = emptyList(),
    normalizedType: String = type,
    fieldNamePrefix: String = normalizedType,
) = GenericDocument(GenericDocument.Type(type, type, normalizedType), fieldNames.map { field(it, fieldNamePrefix) }, children, 0.9f, 1f, null, null)

/** The values of a FieldNames or NormalizedFieldNames object's constants. */
fun constantsOf(names: Any): List<String> =
    names.javaClass.declaredFields.filter { it.type == String::class.java }.map { it.get(null) as String }

@Suppress("UNCHECKED_CAST")
fun decodeJson(text: String) = ShadowNativeGenericDocumentScanner.decode(JSONObject(text)) as Map<String, Any?>
