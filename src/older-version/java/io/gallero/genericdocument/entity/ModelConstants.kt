/*
 * Holds two fixed lookup tables, built once when the object is first accessed. fieldProps maps
 * dotted keys of the form prefix.field to a display label and a DisplayState, and docProps maps
 * document prefixes and nested group keys to a title. The prefixes match the RootDocumentType
 * names, plus an MRZ prefix and DeDriverLicenseBack subgroups. Callers read only through the two
 * public getters, and the maps behind them come from buildMap as read-only Map values, so callers
 * cannot add or change entries through them.
 */
package io.gallero.genericdocument.entity

object ModelConstants {
    /**
     * This getter has no backing field, so it reads fieldPropertyMap at call time, after the
     * object's initializer has filled it, and returns that same map on every call. For example,
     * fieldProps["DePassport.Gender"] yields the label Gender with Hidden, while an unlisted key
     * such as "DePassport.Unknown" yields null.
     */
    val fieldProps: Map<String, FieldProperties>
        get() = fieldPropertyMap
    /**
     * This getter works the same way for document titles; docProps["DeIdCardFront"] gives "German
     * ID Card, Front Side", and keys must match exactly, so a difference in casing or spacing
     * finds nothing.
     */
    val docProps: Map<String, DocumentProperties>
        get() = docPropertyMap

    /**
     * Each put stores one entry, and put replaces any earlier value for the same key, so a
     * duplicated key would silently keep only its last definition. Entries are grouped by prefix,
     * following the order of the document types with MRZ after the ID card front.
     */
    private val fieldPropertyMap = buildMap {
        // These short local aliases for the two most used states are visible only inside this
        // builder lambda.
        val alwaysVisible: FieldProperties.DisplayState =
            FieldProperties.DisplayState.AlwaysVisible
        val hidden: FieldProperties.DisplayState = FieldProperties.DisplayState.Hidden
        put(
            "DeIdCardFront.BirthDate",
            FieldProperties("Birth date", alwaysVisible)
        )
        put(
            "DeIdCardFront.Birthplace",
            FieldProperties("Birthplace", alwaysVisible)
        )
        put(
            "DeIdCardFront.ExpiryDate",
            FieldProperties("Expiry date", alwaysVisible)
        )
        put(
            "DeIdCardFront.GivenNames",
            FieldProperties("Given names", alwaysVisible)
        )
        put(
            "DeIdCardFront.ID",
            FieldProperties("Document ID", alwaysVisible)
        )
        // This is the only entry using VisibleIfNotEmpty; the passport's MaidenName further down
        // uses alwaysVisible, so the two documents mark this field differently.
        put(
            "DeIdCardFront.MaidenName",
            FieldProperties(
                "Maiden name",
                FieldProperties.DisplayState.VisibleIfNotEmpty
            )
        )
        put(
            "DeIdCardFront.Nationality",
            FieldProperties("Nationality", alwaysVisible)
        )
        put("DeIdCardFront.PIN", FieldProperties("PIN", alwaysVisible))
        put(
            "DeIdCardFront.Photo",
            FieldProperties("Photo image", alwaysVisible)
        )
        put(
            "DeIdCardFront.Signature",
            FieldProperties("Signature image", alwaysVisible)
        )
        put(
            "DeIdCardFront.Surname",
            FieldProperties("Surname", alwaysVisible)
        )
        // All thirteen MRZ entries, from BirthDate through TravelDocTypeVariant, use Hidden, and
        // several share labels with visible ID card fields such as Birth date and Surname.
        put(
            "MRZ.BirthDate",
            FieldProperties("Birth date", hidden)
        )
        put(
            "MRZ.CheckDigit",
            FieldProperties("Check digit", hidden)
        )
        put(
            "MRZ.DocumentNumber",
            FieldProperties("Document number", hidden)
        )
        put(
            "MRZ.ExpiryDate",
            FieldProperties("Expiry date", hidden)
        )
        put("MRZ.Gender", FieldProperties("Gender", hidden))
        put(
            "MRZ.GivenNames",
            FieldProperties("Given names", hidden)
        )
        put(
            "MRZ.IssuingAuthority",
            FieldProperties("Issuing authority", hidden)
        )
        put(
            "MRZ.Nationality",
            FieldProperties("Nationality", hidden)
        )
        put(
            "MRZ.Optional1",
            FieldProperties("Optional field 1", hidden)
        )
        put(
            "MRZ.Optional2",
            FieldProperties("Optional field 2", hidden)
        )
        put("MRZ.Surname", FieldProperties("Surname", hidden))
        put(
            "MRZ.TravelDocType",
            FieldProperties("Travel document type", hidden)
        )
        put(
            "MRZ.TravelDocTypeVariant",
            FieldProperties("Travel document type variant", hidden)
        )
        // On the ID card back, EyeColor, Height and Pseudonym are hidden, while the other four
        // entries are always visible.
        put(
            "DeIdCardBack.Address",
            FieldProperties("Address", alwaysVisible)
        )
        put(
            "DeIdCardBack.EyeColor",
            FieldProperties("Eye color", hidden)
        )
        put(
            "DeIdCardBack.Height",
            FieldProperties("Height", hidden)
        )
        put(
            "DeIdCardBack.IssueDate",
            FieldProperties("Issue date", alwaysVisible)
        )
        put(
            "DeIdCardBack.IssuingAuthority",
            FieldProperties("Issuing authority", alwaysVisible)
        )
        put(
            "DeIdCardBack.Pseudonym",
            FieldProperties("Pseudonym", hidden)
        )
        put(
            "DeIdCardBack.RawMRZ",
            FieldProperties("Raw MRZ text value", alwaysVisible)
        )
        // On the passport, CountryCode, ExpiryDate, Gender, PassportType and Signature are hidden
        // and the other eleven entries are always visible, unlike the ID card front, where
        // ExpiryDate and Signature are shown.
        put(
            "DePassport.BirthDate",
            FieldProperties("Birth date", alwaysVisible)
        )
        put(
            "DePassport.Birthplace",
            FieldProperties("Birthplace", alwaysVisible)
        )
        put(
            "DePassport.CountryCode",
            FieldProperties("Country code", hidden)
        )
        put(
            "DePassport.ExpiryDate",
            FieldProperties("Expiry date", hidden)
        )
        put("DePassport.Gender", FieldProperties("Gender", hidden))
        put(
            "DePassport.GivenNames",
            FieldProperties("Given names", alwaysVisible)
        )
        put("DePassport.ID", FieldProperties("Document ID", alwaysVisible))
        put(
            "DePassport.IssueDate",
            FieldProperties("Issue date", alwaysVisible)
        )
        put(
            "DePassport.IssuingAuthority",
            FieldProperties("Issuing authority", alwaysVisible)
        )
        put(
            "DePassport.MaidenName",
            FieldProperties("Maiden name", alwaysVisible)
        )
        put(
            "DePassport.Nationality",
            FieldProperties("Nationality", alwaysVisible)
        )
        put(
            "DePassport.PassportType",
            FieldProperties("Passport type", hidden)
        )
        put(
            "DePassport.Photo",
            FieldProperties("Photo image", alwaysVisible)
        )
        put(
            "DePassport.RawMRZ",
            FieldProperties("Raw MRZ text value", alwaysVisible)
        )
        put(
            "DePassport.Signature",
            FieldProperties("Signature image", hidden)
        )
        put(
            "DePassport.Surname",
            FieldProperties("Surname", alwaysVisible)
        )
        // All eleven driver license front entries use alwaysVisible, including LicenseCategories,
        // which has no counterpart on the other documents.
        put(
            "DeDriverLicenseFront.BirthDate",
            FieldProperties("Birth date", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.Birthplace",
            FieldProperties("Birthplace", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.ExpiryDate",
            FieldProperties("Expiry date", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.GivenNames",
            FieldProperties("Given names", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.ID",
            FieldProperties("Document ID", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.IssueDate",
            FieldProperties("Issue date", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.IssuingAuthority",
            FieldProperties("Issuing authority", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.LicenseCategories",
            FieldProperties(
                "Driver's license categories",
                alwaysVisible
            )
        )
        put(
            "DeDriverLicenseFront.Photo",
            FieldProperties("Photo image", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.Signature",
            FieldProperties("Signature image", alwaysVisible)
        )
        put(
            "DeDriverLicenseFront.Surname",
            FieldProperties("Surname", alwaysVisible)
        )
        put(
            "DeDriverLicenseBack.Restrictions",
            FieldProperties("Driver's license restrictions", alwaysVisible)
        )
        // These keys use the single segment Category, while the group titles in docPropertyMap use
        // Categories followed by a code, such as Categories.B. The two spellings therefore differ,
        // and a key built for one table does not match the other.
        put(
            "DeDriverLicenseBack.Category.Restrictions",
            FieldProperties("Restrictions", alwaysVisible)
        )
        put(
            "DeDriverLicenseBack.Category.ValidFrom",
            FieldProperties("Valid from", alwaysVisible)
        )
        put(
            "DeDriverLicenseBack.Category.ValidUntil",
            FieldProperties("Valid until", alwaysVisible)
        )
    }

    /**
     * Titles for documents and groups. The key MRZ has no RootDocumentType counterpart, and
     * DeDriverLicenseBack.Categories is a group whose child keys add one more segment holding a
     * category code.
     */
    private val docPropertyMap = buildMap {
        put("DeIdCardFront", DocumentProperties("German ID Card, Front Side"))
        put("MRZ", DocumentProperties("MRZ Fields"))
        put("DeIdCardBack", DocumentProperties("German ID Card, Back Side"))
        put("DePassport", DocumentProperties("German Travel Passport"))
        put(
            "DeDriverLicenseFront",
            DocumentProperties("German Driver License, Front Side")
        )
        put(
            "DeDriverLicenseBack",
            DocumentProperties("German Driver License, Back Side")
        )
        put(
            "DeDriverLicenseBack.Categories",
            DocumentProperties("Categories")
        )
        // Each of the seventeen category entries uses its code as the title; for example, the key
        // DeDriverLicenseBack.Categories.C1E gives the title C1E, so adding a category means
        // adding one more entry of this shape.
        put(
            "DeDriverLicenseBack.Categories.A",
            DocumentProperties("A")
        )
        put(
            "DeDriverLicenseBack.Categories.A1",
            DocumentProperties("A1")
        )
        put(
            "DeDriverLicenseBack.Categories.A2",
            DocumentProperties("A2")
        )
        put(
            "DeDriverLicenseBack.Categories.B",
            DocumentProperties("B")
        )
        put(
            "DeDriverLicenseBack.Categories.B1",
            DocumentProperties("B1")
        )
        put(
            "DeDriverLicenseBack.Categories.BE",
            DocumentProperties("BE")
        )
        put(
            "DeDriverLicenseBack.Categories.C",
            DocumentProperties("C")
        )
        put(
            "DeDriverLicenseBack.Categories.C1",
            DocumentProperties("C1")
        )
        put(
            "DeDriverLicenseBack.Categories.C1E",
            DocumentProperties("C1E")
        )
        put(
            "DeDriverLicenseBack.Categories.CE",
            DocumentProperties("CE")
        )
        put(
            "DeDriverLicenseBack.Categories.D",
            DocumentProperties("D")
        )
        put(
            "DeDriverLicenseBack.Categories.D1",
            DocumentProperties("D1")
        )
        put(
            "DeDriverLicenseBack.Categories.D1E",
            DocumentProperties("D1E")
        )
        put(
            "DeDriverLicenseBack.Categories.DE",
            DocumentProperties("DE")
        )
        put(
            "DeDriverLicenseBack.Categories.L",
            DocumentProperties("L")
        )
        put(
            "DeDriverLicenseBack.Categories.M",
            DocumentProperties("M")
        )
        put(
            "DeDriverLicenseBack.Categories.T",
            DocumentProperties("T")
        )
    }
}
