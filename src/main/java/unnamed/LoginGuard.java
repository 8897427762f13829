/*
 * Runs an action at once when UserSession reports a login. Otherwise it queues the action on
 * PendingTaskQueue and opens LoginActivity. The queued Runnable runs only when PendingTaskQueue
 * handles a login success event, and a cancel event drops it. The Fragment overloads take the
 * hosting activity and follow the same path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.valrelix.sz.ui.mine.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LoginGuard
{
    public static final void runIfLoggedIn(final Activity activity, final Function0<Unit> function0) {
        Intrinsics.checkParameterIsNotNull(activity, "$receiver");
        Intrinsics.checkParameterIsNotNull(function0, "task");
        if (UserSession.INSTANCE.isLoggedIn()) {
            function0.invoke();
        }
        else {
            // The task is queued before the login screen starts, so it is in place before any
            // success event can arrive. Tasks are added at the tail and run first in, first out.
            PendingTaskQueue.getTasks().add(new Runnable() {
                @Override
                public final void run() {
                    function0.invoke();
                }
            });
            final Context context = (Context)activity;
            Intrinsics.checkParameterIsNotNull(context, "$receiver");
            activity.startActivity(LoginActivity.factory.createIntent(context, new Pair[0]));
        }
    }
    
    public static final void runIfLoggedIn(final Fragment fragment, final Function0<Unit> function0) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(function0, "task");
        // getActivity returns null for a detached fragment. The cast passes that null through, and
        // the Activity overload's not-null check then throws.
        runIfLoggedIn((Activity)fragment.getActivity(), (Function0<Unit>)function0);
    }
    
    /**
     * Unlike runIfLoggedIn, the two branches run different actions: function0 at once when logged
     * in, function2 only after a later login succeeds.
     */
    public static final void runIfLoggedInOrElse(final Fragment fragment, final Function0<Unit> function0, final Function0<Unit> function2) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull((Object)function0, "isLogin");
        Intrinsics.checkParameterIsNotNull((Object)function2, "byLogin");
        final Activity activity = (Activity)fragment.getActivity();
        Intrinsics.checkParameterIsNotNull(activity, "$receiver");
        Intrinsics.checkParameterIsNotNull((Object)function0, "isLogin");
        Intrinsics.checkParameterIsNotNull((Object)function2, "byLogin");
        if (UserSession.INSTANCE.isLoggedIn()) {
            function0.invoke();
        }
        else {
            PendingTaskQueue.getTasks().add(new Runnable() {
                @Override
                public final void run() {
                    function2.invoke();
                }
            });
            final Context context = (Context)activity;
            Intrinsics.checkParameterIsNotNull(context, "$receiver");
            activity.startActivity(LoginActivity.factory.createIntent(context, new Pair[0]));
        }
    }
}
