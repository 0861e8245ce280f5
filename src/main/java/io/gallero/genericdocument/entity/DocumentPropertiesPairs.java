package io.gallero.genericdocument.entity;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class DocumentPropertiesPairs {

    public static Pair<String, DocumentProperties> toDocumentEntry(final String defaultDisplayText,
                                                                   final String documentType) {
        // Key is documentType, the second argument, paired with properties built from
        // defaultDisplayText.
        return TuplesKt.to(documentType, new DocumentProperties(defaultDisplayText));
    }
}
