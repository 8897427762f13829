/*
 * Builder entry points that create an EventBinder over the host's CompositeSubscription, run the
 * init block against it so it can register bus handlers, and return it. Handlers registered this
 * way are unsubscribed together with the activity's or fragment's composite.
 */
package unnamed;

import com.garravio.base.ui.base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriberDslKt {

    public static final EventBinder subscribe(final BaseActivity receiver,
                                              Function1<? super EventBinder,Unit> init) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        // The activity's composite comes from getDso, and the fragment's from its disposables
        // field.
        EventBinder binder = new EventBinder(receiver.getDso());
        init.invoke(binder);
        return binder;
    }

    public static final EventBinder subscribe(BaseFragment receiver,
                                              Function1<? super EventBinder,Unit> init) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        EventBinder binder = new EventBinder(receiver.disposables);
        init.invoke(binder);
        return binder;
    }
}
