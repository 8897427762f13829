/*
 * Bus event that reports a lifecycle stage of the object given as the tag. RxUtils.bindToLifecycle
 * compares the tag by identity and ends streams on onDestroy.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleEvent extends ViewEvent {
    private final Object tag;
    private final LifecycleStage event;

    public enum LifecycleStage {
        onStart,
        onStop,
        onCreate,
        onDestroy
    }

    public LifecycleEvent(Object tag, LifecycleStage event) {
        super();
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.tag = tag;
        this.event = event;
    }

    public final Object getTag() {
        return tag;
    }

    public final LifecycleStage getEvent() {
        return event;
    }
}
