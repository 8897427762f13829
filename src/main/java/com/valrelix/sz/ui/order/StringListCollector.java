/*
 * Appends each uploaded string to the list built by collect, keeping upload order; a null string
 * fails the not-null check before it is added.
 */
package com.valrelix.sz.ui.order;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action2;

final class StringListCollector<T1, T2> implements Action2 {
    public static final StringListCollector INSTANCE = new StringListCollector<>();

    StringListCollector() {
    }

    @Override
    public final void call(Object o, Object o1) {
        List list = (List) o;
        String i = (String) o1;
        Intrinsics.checkExpressionValueIsNotNull(i, "i");
        list.add(i);
    }
}
