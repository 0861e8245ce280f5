package io.gallero.genericdocument.entity;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FieldPropertiesPairs {

    /**
     * Key is fieldName, the last argument; value and displayState become the pair's second
     * element.
     */
    public static Pair<String, FieldProperties> toFieldEntry(final String value,
                                                             final FieldProperties.DisplayState displayState,
                                                             final String fieldName) {
        return TuplesKt.to(fieldName, new FieldProperties(value, displayState));
    }
}
