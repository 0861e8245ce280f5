/*
 * Wraps a generic document tree for the back of a German driver license as typed Kotlin objects.
 * The root wrapper reads an optional Restrictions text field and builds a Categories wrapper from
 * a required child document. Categories in turn builds one Category subclass per license class
 * from its own child documents. Every child is looked up eagerly while the objects are
 * constructed, so a missing required child fails right away instead of on first access. Companion
 * constants build dotted normalized type names that run from the root down, for example
 * "DeDriverLicenseBack.Categories.A".
 */
package io.gallero.genericdocument.entity

/**
 * Driver license which was issued by the Bundesrepublik Deutschland
 */
class DeDriverLicenseBack(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * Reports the plain type string this wrapper expects its wrapped document to carry, here
     * "DeDriverLicenseBack".
     */
    override fun getRequiredDocumentType() = DOCUMENT_TYPE

    /**
     * Restricts the drivers ability to operate a vehicle. This can consist of a string of characters
     */
    val restrictions = document.fieldByTypeName(FieldNames.RESTRICTIONS)?.let(::TextFieldWrapper)

    /**
     * The non-null assertion makes construction throw a NullPointerException when the document has
     * no Categories child. Property initializers run in declaration order, so this runs after
     * restrictions has been read.
     */
    val categories = Categories(document.childByDocumentType(Categories.DOCUMENT_TYPE)!!)

    /**
     * Open base class for every license category. It supplies the shared fields but does not
     * override getRequiredDocumentType, so each subclass pins its own expected type.
     */
    open class Category(document: GenericDocument) : GenericDocumentWrapper(document) {

        /**
         * Any restrictions for a specific category, which is represented as a string
         */
        val restrictions = document.fieldByTypeName(FieldNames.RESTRICTIONS)?.let(::TextFieldWrapper)

        /**
         * The date, the category was validated from
         */
        val validFrom = document.fieldByTypeName(FieldNames.VALID_FROM).let { TextFieldWrapperFactory.createTextFieldWrapper(it, it) }

        /**
         * The date, the category is valid until
         */
        val validUntil = document.fieldByTypeName(FieldNames.VALID_UNTIL).let { TextFieldWrapperFactory.createTextFieldWrapper(it, it) }

        companion object

        // These are the raw field type names used for lookups inside a single category document.
        object FieldNames {
            const val RESTRICTIONS = "Restrictions"
            const val VALID_FROM = "ValidFrom"
            const val VALID_UNTIL = "ValidUntil"
        }

        // These paths use the fixed segment ".Category." rather than a concrete category path. For
        // example, VALID_FROM becomes "DeDriverLicenseBack.Category.ValidFrom", and that one name
        // covers every category subclass.
        object NormalizedFieldNames {
            const val RESTRICTIONS = DeDriverLicenseBack.DOCUMENT_NORMALIZED_TYPE + ".Category." + FieldNames.RESTRICTIONS
            const val VALID_FROM = DeDriverLicenseBack.DOCUMENT_NORMALIZED_TYPE + ".Category." + FieldNames.VALID_FROM
            const val VALID_UNTIL = DeDriverLicenseBack.DOCUMENT_NORMALIZED_TYPE + ".Category." + FieldNames.VALID_UNTIL
        }
    }

    /**
     * Container for Categories
     */
    class Categories(document: GenericDocument) : GenericDocumentWrapper(document) {

        /**
         * Expects the wrapped child document to have the type "Categories", matching the lookup
         * the root performs.
         */
        override fun getRequiredDocumentType() = DOCUMENT_TYPE

        /**
         * Every category except B1 is fetched with a non-null assertion. A Categories document
         * missing any of these children therefore throws during construction.
         */
        val a = document.childByDocumentType(A.DOCUMENT_TYPE)!!.let(::A)
        val a1 = document.childByDocumentType(A1.DOCUMENT_TYPE)!!.let(::A1)
        val a2 = document.childByDocumentType(A2.DOCUMENT_TYPE)!!.let(::A2)
        val am = document.childByDocumentType(AM.DOCUMENT_TYPE)!!.let(::AM)
        val b = document.childByDocumentType(B.DOCUMENT_TYPE)!!.let(::B)
        /**
         * B1 is the only optional category: the safe call leaves b1 null when the child is absent.
         */
        val b1 = document.childByDocumentType(B1.DOCUMENT_TYPE)?.let(::B1)
        val be = document.childByDocumentType(BE.DOCUMENT_TYPE)!!.let(::BE)
        val c = document.childByDocumentType(C.DOCUMENT_TYPE)!!.let(::C)
        val c1 = document.childByDocumentType(C1.DOCUMENT_TYPE)!!.let(::C1)
        val c1e = document.childByDocumentType(C1E.DOCUMENT_TYPE)!!.let(::C1E)
        val ce = document.childByDocumentType(CE.DOCUMENT_TYPE)!!.let(::CE)
        val d = document.childByDocumentType(D.DOCUMENT_TYPE)!!.let(::D)
        val d1 = document.childByDocumentType(D1.DOCUMENT_TYPE)!!.let(::D1)
        val d1e = document.childByDocumentType(D1E.DOCUMENT_TYPE)!!.let(::D1E)
        val de = document.childByDocumentType(DE.DOCUMENT_TYPE)!!.let(::DE)
        val l = document.childByDocumentType(L.DOCUMENT_TYPE)!!.let(::L)
        val t = document.childByDocumentType(T.DOCUMENT_TYPE)!!.let(::T)

        companion object {
            const val DOCUMENT_TYPE = "Categories"
            // This evaluates to "DeDriverLicenseBack.Categories", the prefix for every category's
            // normalized type.
            const val DOCUMENT_NORMALIZED_TYPE = DeDriverLicenseBack.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }

        /**
         * Each subclass only pins its expected document type and normalized name, and it inherits
         * all fields from Category. For A, the normalized type is "DeDriverLicenseBack.Categories"
         * + "." + "A".
         */
        class A(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "A"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class A1(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "A1"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class A2(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "A2"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class AM(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "AM"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class B(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "B"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        /**
         * B1 is declared like the others, even though Categories reads it as optional.
         */
        class B1(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "B1"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class BE(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "BE"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class C(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "C"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class C1(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "C1"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        /**
         * The normalized type resolves to "DeDriverLicenseBack.Categories.C1E".
         */
        class C1E(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "C1E"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class CE(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "CE"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class D(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "D"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class D1(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "D1"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class D1E(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "D1E"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class DE(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "DE"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        class L(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "L"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }

        /**
         * T is the last category that Categories reads, and it follows the same pattern as every
         * other subclass.
         */
        class T(document: GenericDocument) : Category(document) {
            override fun getRequiredDocumentType() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_TYPE = "T"
                const val DOCUMENT_NORMALIZED_TYPE = Categories.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
            }
        }
    }

    /**
     * The string matches Category.FieldNames.RESTRICTIONS. The two do not clash because each
     * lookup is made on a different document: the root here, a category document there.
     */
    object FieldNames {
        const val RESTRICTIONS = "Restrictions"
    }

    object NormalizedFieldNames {
        /**
         * This evaluates to "DeDriverLicenseBack.Restrictions", because the root's normalized type
         * is its plain type.
         */
        const val RESTRICTIONS = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.RESTRICTIONS
    }

    companion object {
        const val DOCUMENT_TYPE = "DeDriverLicenseBack"
        /**
         * At the root, the normalized type equals the plain type, so every normalized name in this
         * hierarchy starts with "DeDriverLicenseBack".
         */
        const val DOCUMENT_NORMALIZED_TYPE = DOCUMENT_TYPE
    }
}
