/*
 * Receives local broadcasts and, when the "action" extra equals "TokenExpired", posts a new
 * TokenExpiredEvent on RxBus for subscribers. A missing or different action is ignored.
 */
package com.valrelix.sz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import unnamed.RxBus;
import unnamed.TokenExpiredEvent;

public final class TokenExpiredReceiver extends BroadcastReceiver {

    TokenExpiredReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        String stringExtra = intent.getStringExtra("action");
        // A switch on a null String throws, so a missing extra is filtered out first.
        if (stringExtra != null) {
            switch (stringExtra) {
                case "TokenExpired":
                    RxBus rxBus = RxBus.instance;
                    RxBus.post(new TokenExpiredEvent());
                    return;
                default:
                    return;
            }
        }
    }
}
