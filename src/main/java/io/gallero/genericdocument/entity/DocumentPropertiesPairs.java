package io.gallero.genericdocument.entity;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class DocumentPropertiesPairs {

    public static Pair<String, DocumentProperties> toDocumentEntry(final String resourcePath,
                                                                   final String fileName) {
        // Key is fileName, the second argument, paired with properties built from resourcePath.
        return TuplesKt.to(fileName, new DocumentProperties(resourcePath));
    }
}
