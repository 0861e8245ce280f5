/*
 * Validation outcomes, which toJson writes as upper-case names such as INVALID.
 */
package io.gallero.genericdocument.entity

enum class ValidationStatus {
    Invalid,
    Valid,
    Confirmed,
}
