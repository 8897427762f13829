package com.valrelix.sz.ui.order;

import java.util.List;

import unnamed.NullChecks;
import unnamed.PairCallback;

/**
 * Appends each uploaded result string to the collecting list.
 */
final class StringListCollector<T1, T2> implements PairCallback {
    public static final StringListCollector INSTANCE = new StringListCollector<>();

    StringListCollector() {
    }

    @Override
    public final void accept(Object o, Object o1) {
        List list = (List) o;
        String i = (String) o1;
        // Throws on a null element, so the list holds only non-null strings.
        NullChecks.checkNotNullValue(i, "i");
        list.add(i);
    }
}
