/*
 * Supplies a new mutable ArrayList on each call, used as the starting container when collect
 * gathers uploaded image results.
 */
package com.valrelix.sz.ui.order;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;

final class EmptyListSupplier<R> implements Func0 {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier<>();

    EmptyListSupplier() {
    }

    @Override
    public final Object call() {
        return (List) new ArrayList<>();
    }
}
