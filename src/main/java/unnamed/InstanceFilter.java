/*
 * Stream predicate that keeps values which are instances of the held class, subclasses included;
 * Class.isInstance rejects null.
 */
package unnamed;

import rx.functions.Func1;

final class InstanceFilter<T, R> implements Func1 {
    final Class classType;

    InstanceFilter(Class c) {
        super();
        this.classType = c;
    }

    @Override
    public final Object call(Object it) {
        return classType.isInstance(it);
    }
}
