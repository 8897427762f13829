/*
 * Saves a user with id 99 and a token the backend does not accept, then sends a LoginInfoRequest
 * for that user. The reply must come back as an ApiServerException. At least one TokenExpiredEvent
 * must also reach an RxBus subscription made before the request.
 */
package com.valrelix.sz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.valrelix.sz.ui.ProfileSupport;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.Subscription;
import unnamed.ApiServerException;
import unnamed.TokenExpiredEvent;
import unnamed.LoginInfoRequest;
import unnamed.RxBus;
import unnamed.UserAccount;
import unnamed.UserSession;

/** A4's rule: a call the server refuses for its token ends, through App's "All" receiver, in a TokenExpiredEvent. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiredReceiverTest {
    @Test
    public void refusedTokenPostsTheTokenExpiredEvent() throws Exception {
        ProfileSupport.backend();
        UserAccount gone = new UserAccount();
        gone.setId(99);
        gone.setToken("no-longer-valid");
        UserSession.saveUser(gone);
        List<Object> seen = new ArrayList<>();
        // The subscription is taken before the call so that an event posted during it is recorded;
        // ofType leaves out any other bus traffic.
        Subscription watch = RxBus.toObservable().ofType(TokenExpiredEvent.class).subscribe(seen::add);
        Object reply = ProfileSupport.call(new LoginInfoRequest("com.valrelix.sz", "Android", "15", 99));
        // Running the main looper until idle lets anything posted to it during the call run before
        // the subscription ends.
        shadowOf(getMainLooper()).idle();
        watch.unsubscribe();
        assertEquals(ApiServerException.class, reply.getClass());
        assertFalse(seen.isEmpty());
    }
}
