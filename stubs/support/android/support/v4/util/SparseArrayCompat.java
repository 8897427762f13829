// Stand-in for the support library's android.support.v4.util.SparseArrayCompat, written for this
// project: the framework SparseArray does the work.
package android.support.v4.util;

import android.util.SparseArray;

public class SparseArrayCompat<E> extends SparseArray<E> {

    public SparseArrayCompat() {
        super();
    }
}
