/*
 * Enumerates five document kinds, each wrapping a GenericDocument.Type whose three constructor
 * arguments are all the constant's own name; the Type is exposed read-only through type, and
 * ALL_TYPES lists every constant.
 */
package io.gallero.genericdocument.entity

import io.gallero.genericdocument.entity.GenericDocument.Type

enum class RootDocumentType(type: Type) {
    DeIdCardFront(
        Type("DeIdCardFront", "DeIdCardFront", "DeIdCardFront")
    ),
    DeIdCardBack(
        Type("DeIdCardBack", "DeIdCardBack", "DeIdCardBack")
    ),
    DePassport(
        Type("DePassport", "DePassport", "DePassport")
    ),
    DeDriverLicenseFront(
        Type("DeDriverLicenseFront", "DeDriverLicenseFront", "DeDriverLicenseFront")
    ),
    DeDriverLicenseBack(
        Type("DeDriverLicenseBack", "DeDriverLicenseBack", "DeDriverLicenseBack")
    );

    private val documentType: Type

    init {
        documentType = type
    }

    val type: Type
        get() = documentType

    companion object {
        /**
         * Lists the same five constants by hand in declaration order, so a new constant must be
         * added here as well or it will be missing from this list.
         */
        val ALL_TYPES: List<RootDocumentType> =
            listOf(
                DeIdCardFront,
                DeIdCardBack,
                DePassport,
                DeDriverLicenseFront,
                DeDriverLicenseBack
            )
    }
}
