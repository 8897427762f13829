/*
 * Process-wide event bus. post pushes any non-null object into a single PublishSubject, serialized
 * so that posts from several threads are delivered one at a time. toObservable hands out that
 * subject, so subscribers see only events posted after they subscribe. The static block creates
 * the single instance, whose constructor sets both statics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class RxBus {
    public static RxBus instance = null;
    private static Subject<Object, Object> bus = null;

    public static Observable<Object> toObservable() {
        return bus;
    }

    public static void post(Object o) {
        Intrinsics.checkParameterIsNotNull(o, "o");
        bus.onNext(o);
    }

    static {
        new RxBus();
    }

    private RxBus() {
        instance = this;
        bus = (Subject) (new SerializedSubject(PublishSubject.create()));
    }
}
