/*
 * Names fixed field kinds; each Field.Type may carry one as its nullable commonType beside its
 * free-text name, fullName and normalizedName strings.
 */
package io.gallero.genericdocument.entity

enum class CommonFieldType {
    ID,
    Surname,
    MaidenName,
    GivenNames,
    BirthDate,
    Nationality,
    Birthplace,
    ExpiryDate,
    EyeColor,
    Height,
    IssueDate,
    IssuingAuthority,
    Address,
    Pseudonym,
    MRZ,
    CountryCode,
    Gender,
    Signature,
    Photo,
    ValidFromDate,
    RoutingNumber,
    AccountNumber,
    PlaceOfIssue,
    TitleType,
    Remarks,
    Name,
    CardAccessNumber
}
