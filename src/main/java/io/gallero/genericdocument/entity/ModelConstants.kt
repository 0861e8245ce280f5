/*
 * Holds two fixed lookup tables of default display text, both keyed by normalized type name.
 * fieldProps maps each field key, the document type and field name joined by a dot, to a label and
 * a FieldProperties.DisplayState that says whether the field is shown. docProps maps each document
 * type, including the driver license back's category documents, to a label. Callers look up with a
 * type's normalizedName and get null for any name not listed, so they must handle a missing entry.
 */
package io.gallero.genericdocument.entity

/**
 * Both maps come from mapOf, so they are read-only and keep their entries in declaration order.
 * They are built once, the first time the object is accessed, after the aliases above. Keys match
 * case-sensitively. If a key is written twice, mapOf keeps only the later entry, so a duplicate
 * replaces the earlier one without any error. Every MRZ entry is Hidden. Display states differ
 * between document types even for the same field name: DeIdCardBack.Height is Hidden while
 * DeResidencePermitBack.Height is AlwaysVisible, so an entry cannot be copied between sections
 * without checking its state.
 */
object ModelConstants {

    /**
     * These short aliases keep each fieldProps entry compact. They are private, so code outside
     * this object must name FieldProperties.DisplayState directly. Both aliases must stay declared
     * above fieldProps. Properties of an object are initialized in declaration order, so an alias
     * declared below would still be unset while the map is built.
     */
    private val Hidden = FieldProperties.DisplayState.Hidden
    /**
     * Only these two states have aliases. VisibleIfNotEmpty is written out in full at its single
     * use.
     */
    private val AlwaysVisible = FieldProperties.DisplayState.AlwaysVisible

    // Default field properties:
    // MRZ Fields
    // German ID Card, Front Side
    // German ID Card, Back Side
    // German Travel Passport
    // German Driver License, Front Side
    // German Driver License, Back Side
    // German Residence Permit (Aufenthaltstitel), Front Side
    // German Residence Permit (Aufenthaltstitel), Back Side
    // European Health Insurance Card
    // German Health Insurance Card
    val fieldProps = mapOf(
            // MRZ Fields
            "MRZ.BirthDate" to FieldProperties("Birth date", Hidden),
            "MRZ.CheckDigitBirthDate" to
                    FieldProperties("Check digit birth date", Hidden),
            "MRZ.CheckDigitDocumentNumber" to
                    FieldProperties("Check digit document number", Hidden),
            "MRZ.CheckDigitExpiryDate" to
                    FieldProperties("Check digit expiry date", Hidden),
            "MRZ.CheckDigitGeneral" to
                    FieldProperties("Check digit general", Hidden),
            "MRZ.CheckDigitPersonalNumber" to
                    FieldProperties("Check digit personal number", Hidden),
            "MRZ.DateOfIssuance" to FieldProperties("Date of issuance", Hidden),
            "MRZ.DocumentNumber" to FieldProperties("Document number", Hidden),
            "MRZ.DocumentTypeCode" to FieldProperties("Document type code", Hidden),
            "MRZ.ExpiryDate" to FieldProperties("Expire date", Hidden),
            "MRZ.Gender" to FieldProperties("Gender", Hidden),
            "MRZ.GivenNames" to FieldProperties("Given names", Hidden),
            "MRZ.IssuingAuthority" to FieldProperties("Issuing authority", Hidden),
            "MRZ.LanguageCode" to FieldProperties("Language code", Hidden),
            "MRZ.Nationality" to FieldProperties("Nationality", Hidden),
            "MRZ.OfficeOfIssuance" to FieldProperties("Office of issuance", Hidden),
            "MRZ.Optional1" to
                    FieldProperties( "TD1 Optional field (line 2)", Hidden),
            "MRZ.Optional2" to
                    FieldProperties("TD1 Optional field (line 3)", Hidden),
            "MRZ.PINCode" to FieldProperties("PIN code", Hidden),
            "MRZ.PersonalNumber" to FieldProperties("Personal number", Hidden),
            "MRZ.Surname" to FieldProperties("Surname", Hidden),
            "MRZ.TravelDocType" to FieldProperties("Travel document type", Hidden),
            "MRZ.TravelDocTypeVariant" to
                    FieldProperties("Travel document type variant", Hidden),
            "MRZ.Unknown" to FieldProperties("Unknown", Hidden),
            "MRZ.VersionNumber" to FieldProperties("Version number", Hidden),
            "MRZ.VisaOptional" to
                    FieldProperties("MRV-A/MRV-B (Travel Visa) Optional field", Hidden),

            // German ID Card, Front Side
            "DeIdCardFront.BirthDate" to
                    FieldProperties("Birth date", AlwaysVisible),
            "DeIdCardFront.Birthplace" to
                    FieldProperties("Birthplace", AlwaysVisible),
            "DeIdCardFront.CardAccessNumber" to
                    FieldProperties("Card access number", AlwaysVisible),
            "DeIdCardFront.ExpiryDate" to
                    FieldProperties("Expiry date", AlwaysVisible),
            "DeIdCardFront.GivenNames" to 
                    FieldProperties("Given names", AlwaysVisible),
            "DeIdCardFront.ID" to FieldProperties("Document ID", AlwaysVisible),
            "DeIdCardFront.MaidenName" to
                    FieldProperties("Maiden name",
                            FieldProperties.DisplayState.VisibleIfNotEmpty),
            "DeIdCardFront.Nationality" to
                    FieldProperties("Nationality", AlwaysVisible),
            "DeIdCardFront.Photo" to FieldProperties("Photo image", AlwaysVisible),
            "DeIdCardFront.Signature" to
                    FieldProperties("Signature image", AlwaysVisible),
            "DeIdCardFront.Surname" to FieldProperties("Surname", AlwaysVisible),

            // German ID Card, Back Side
            "DeIdCardBack.Address" to FieldProperties("Address", AlwaysVisible),
            "DeIdCardBack.EyeColor" to FieldProperties("Eye color", Hidden),
            "DeIdCardBack.Height" to FieldProperties("Height", Hidden),
            "DeIdCardBack.IssueDate" to FieldProperties("Issue date", AlwaysVisible),
            "DeIdCardBack.IssuingAuthority" to 
                    FieldProperties("Issuing authority", AlwaysVisible),
            "DeIdCardBack.Pseudonym" to FieldProperties("Pseudonym", Hidden),
            "DeIdCardBack.RawMRZ" to
                    FieldProperties("Raw MRZ text value", AlwaysVisible),

            // German Travel Passport
            "DePassport.BirthDate" to FieldProperties("Birth date", AlwaysVisible),
            "DePassport.Birthplace" to FieldProperties("Birthplace", AlwaysVisible),
            "DePassport.CountryCode" to FieldProperties("Country code", Hidden),
            "DePassport.ExpiryDate" to FieldProperties("Expiry date", Hidden),
            "DePassport.Gender" to FieldProperties("Gender", Hidden),
            "DePassport.GivenNames" to FieldProperties("Given names", AlwaysVisible),
            "DePassport.ID" to FieldProperties("Document ID", AlwaysVisible),
            "DePassport.IssueDate" to FieldProperties("Issue date", AlwaysVisible),
            "DePassport.IssuingAuthority" to 
                    FieldProperties("Issuing authority", AlwaysVisible),
            "DePassport.MaidenName" to
                    FieldProperties("Maiden name", AlwaysVisible),
            "DePassport.Nationality" to
                    FieldProperties("Nationality", AlwaysVisible),
            "DePassport.PassportType" to FieldProperties("Passport type", Hidden),
            "DePassport.Photo" to FieldProperties("Photo image", AlwaysVisible),
            "DePassport.RawMRZ" to
                    FieldProperties("Raw MRZ text value", AlwaysVisible),
            "DePassport.Signature" to FieldProperties("Signature image", Hidden),
            "DePassport.Surname" to FieldProperties("Surname", AlwaysVisible),

            // German Driver License, Front Side
            "DeDriverLicenseFront.BirthDate" to
                    FieldProperties("Birth date", AlwaysVisible),
            "DeDriverLicenseFront.Birthplace" to
                    FieldProperties("Birthplace", AlwaysVisible),
            "DeDriverLicenseFront.ExpiryDate" to
                    FieldProperties("Expiry date", AlwaysVisible),
            "DeDriverLicenseFront.GivenNames" to
                    FieldProperties("Given names", AlwaysVisible),
            "DeDriverLicenseFront.ID" to
                    FieldProperties("Document ID", AlwaysVisible),
            "DeDriverLicenseFront.IssueDate" to
                    FieldProperties("Issue date", AlwaysVisible),
            "DeDriverLicenseFront.IssuingAuthority" to
                    FieldProperties("Issuing authority", AlwaysVisible),
            "DeDriverLicenseFront.LicenseCategories" to
                    FieldProperties("Driver's license categories", AlwaysVisible),
            "DeDriverLicenseFront.Photo" to
                    FieldProperties("Photo image", AlwaysVisible),
            "DeDriverLicenseFront.Signature" to
                    FieldProperties("Signature image", AlwaysVisible),
            "DeDriverLicenseFront.Surname" to
                    FieldProperties("Surname", AlwaysVisible),

            // German Driver License, Back Side
            "DeDriverLicenseBack.Restrictions" to
                    FieldProperties("Driver's license restrictions", AlwaysVisible),
            // Categories
            "DeDriverLicenseBack.Category.Restrictions" to
                    FieldProperties("Restrictions", AlwaysVisible),
            "DeDriverLicenseBack.Category.ValidFrom" to
                    FieldProperties("Valid from", AlwaysVisible),
            "DeDriverLicenseBack.Category.ValidUntil" to
                    FieldProperties("Valid until", AlwaysVisible),

            // German Residence Permit (Aufenthaltstitel), Front Side
            "DeResidencePermitFront.BirthDate" to
                    FieldProperties("Birth date", Hidden),
            "DeResidencePermitFront.CardAccessNumber" to
                    FieldProperties("Card access number", AlwaysVisible),
            "DeResidencePermitFront.ExpiryDate" to
                    FieldProperties("Expiry date", AlwaysVisible),
            "DeResidencePermitFront.Gender" to FieldProperties("Gender", Hidden),
            "DeResidencePermitFront.GivenNames" to
                    FieldProperties("Given names (Name, row 2)", AlwaysVisible),
            "DeResidencePermitFront.ID" to
                    FieldProperties("Document ID", AlwaysVisible),
            "DeResidencePermitFront.Nationality" to
                    FieldProperties("Nationality", Hidden),
            "DeResidencePermitFront.Photo" to
                    FieldProperties("Photo image", AlwaysVisible),
            "DeResidencePermitFront.PlaceOfIssue" to
                    FieldProperties("Place of issue", Hidden),
            "DeResidencePermitFront.Remarks" to
                    FieldProperties("Remarks", AlwaysVisible),
            "DeResidencePermitFront.Signature" to
                    FieldProperties("Signature image", AlwaysVisible),
            "DeResidencePermitFront.Surname" to
                    FieldProperties("Surname (Name, row 1)", AlwaysVisible),
            "DeResidencePermitFront.TitleType" to
                    FieldProperties("Title type", AlwaysVisible),
            "DeResidencePermitFront.ValidFrom" to
                    FieldProperties("Valid from date", AlwaysVisible),

            // German Residence Permit (Aufenthaltstitel), Back Side
            "DeResidencePermitBack.Address" to
                    FieldProperties("Address", AlwaysVisible),
            "DeResidencePermitBack.BirthDate" to FieldProperties("Birth date", Hidden),
            "DeResidencePermitBack.Birthplace" to
                    FieldProperties("Birthplace", AlwaysVisible),
            "DeResidencePermitBack.EyeColor" to FieldProperties("Eye color", AlwaysVisible),
            "DeResidencePermitBack.Gender" to FieldProperties("Gender", Hidden),
            "DeResidencePermitBack.Height" to FieldProperties("Height", AlwaysVisible),
            "DeResidencePermitBack.IssuingAuthority" to
                    FieldProperties("Issuing authority", AlwaysVisible),
            "DeResidencePermitBack.Nationality" to FieldProperties("Nationality", Hidden),
            "DeResidencePermitBack.RawMRZ" to
                    FieldProperties("Raw MRZ text value", AlwaysVisible),
            "DeResidencePermitBack.Remarks" to FieldProperties("Remarks", Hidden),

            // European Health Insurance Card
            "EuropeanHealthInsuranceCard.Barcode" to
                    FieldProperties("Barcode image", AlwaysVisible),
            "EuropeanHealthInsuranceCard.BirthDate" to
                    FieldProperties("Birth date", AlwaysVisible),
            "EuropeanHealthInsuranceCard.CardNumber" to
                    FieldProperties("Card number", AlwaysVisible),
            "EuropeanHealthInsuranceCard.CountryCode" to
                    FieldProperties("Country code", AlwaysVisible),
            "EuropeanHealthInsuranceCard.ExpiryDate" to
                    FieldProperties("Expiry date", AlwaysVisible),
            "EuropeanHealthInsuranceCard.GivenNames" to
                    FieldProperties("Given names", AlwaysVisible),
            "EuropeanHealthInsuranceCard.IssuerName" to
                    FieldProperties("Issuer name", AlwaysVisible),
            "EuropeanHealthInsuranceCard.IssuerNumber" to
                    FieldProperties("Issuer number", AlwaysVisible),
            "EuropeanHealthInsuranceCard.PersonalNumber" to
                    FieldProperties("Personal number", AlwaysVisible),
            "EuropeanHealthInsuranceCard.Signature" to
                    FieldProperties("Signature image", AlwaysVisible),
            "EuropeanHealthInsuranceCard.Surname" to
                    FieldProperties("Surname", AlwaysVisible),

            // German Health Insurance Card
            "DeHealthInsuranceCardFront.CardAccessNumber" to
                    FieldProperties("Card access number", AlwaysVisible),
            "DeHealthInsuranceCardFront.IssuerName" to
                    FieldProperties("Issuer name", AlwaysVisible),
            "DeHealthInsuranceCardFront.IssuerNumber" to
                    FieldProperties("Issuer number", AlwaysVisible),
            "DeHealthInsuranceCardFront.Name" to FieldProperties("Name", AlwaysVisible),
            "DeHealthInsuranceCardFront.PersonalNumber" to
                    FieldProperties("Personal number", AlwaysVisible),
    )

    // Default document properties
    val docProps = mapOf(
            "MRZ" to
                    DocumentProperties("MRZ Fields"),
            "DeIdCardFront" to
                    DocumentProperties("German ID Card, Front Side"),
            "DeIdCardBack" to
                    DocumentProperties("German ID Card, Back Side"),
            "DePassport" to
                    DocumentProperties("German Travel Passport"),
            "DeDriverLicenseFront" to
                    DocumentProperties("German Driver License, Front Side"),
            "DeDriverLicenseBack" to
                    DocumentProperties("German Driver License, Back Side"),
            "DeDriverLicenseBack.Categories" to
                    DocumentProperties("Categories"),
            "DeDriverLicenseBack.Categories.A" to
                    DocumentProperties("A"),
            "DeDriverLicenseBack.Categories.A1" to
                    DocumentProperties("A1"),
            "DeDriverLicenseBack.Categories.A2" to
                    DocumentProperties("A2"),
            "DeDriverLicenseBack.Categories.AM" to
                    DocumentProperties("AM"),
            "DeDriverLicenseBack.Categories.B" to
                    DocumentProperties("B"),
            "DeDriverLicenseBack.Categories.B1" to
                    DocumentProperties("B1"),
            "DeDriverLicenseBack.Categories.BE" to
                    DocumentProperties("BE"),
            "DeDriverLicenseBack.Categories.C" to
                    DocumentProperties("C"),
            "DeDriverLicenseBack.Categories.C1" to
                    DocumentProperties("C1"),
            "DeDriverLicenseBack.Categories.C1E" to
                    DocumentProperties("C1E"),
            "DeDriverLicenseBack.Categories.CE" to
                    DocumentProperties("CE"),
            "DeDriverLicenseBack.Categories.D" to
                    DocumentProperties("D"),
            "DeDriverLicenseBack.Categories.D1" to
                    DocumentProperties("D1"),
            "DeDriverLicenseBack.Categories.D1E" to
                    DocumentProperties("D1E"),
            "DeDriverLicenseBack.Categories.DE" to
                    DocumentProperties("DE"),
            "DeDriverLicenseBack.Categories.L" to
                    DocumentProperties("L"),
            "DeDriverLicenseBack.Categories.T" to
                    DocumentProperties("T"),
            "DeResidencePermitFront" to
                    DocumentProperties("German Residence Permit (Aufenthaltstitel), Front Side"),
            "DeResidencePermitBack" to
                    DocumentProperties("German Residence Permit (Aufenthaltstitel), Back Side"),
            "EuropeanHealthInsuranceCard" to
                    DocumentProperties("European Health Insurance Card"),
            "DeHealthInsuranceCardFront" to
                    DocumentProperties("German Health Insurance Card"),
    )
}
