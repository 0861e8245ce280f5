package io.gallero.genericdocument.entity;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FieldPropertiesPairs {

    /**
     * Key is fieldName, the last argument; defaultDisplayText and displayState become the pair's
     * second element.
     */
    public static Pair<String, FieldProperties> toFieldEntry(final String defaultDisplayText,
                                                             final FieldProperties.DisplayState displayState,
                                                             final String fieldName) {
        return TuplesKt.to(fieldName, new FieldProperties(defaultDisplayText, displayState));
    }
}
