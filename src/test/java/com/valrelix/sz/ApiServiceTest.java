package com.valrelix.sz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import unnamed.ApiServerException;
import unnamed.ApiService;
import unnamed.AppContextHolder;
import unnamed.BaseResponse;
import unnamed.CommentUser;
import unnamed.ExpertAskViewRequest;
import unnamed.OrderCheckUnpayRequest;
import unnamed.PageInfo;
import unnamed.Prefs;
import unnamed.RequestFactory;
import unnamed.RequestRouter;
import unnamed.SmsCheckUserRequest;
import unnamed.SmsLoginRequest;
import unnamed.UserInfoResponse;
import unnamed.YuesaoIndexRequest;
import unnamed.YuesaoListResponse;

/** Real requests through ApiService to the backend stand-in, read back as the app's types. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Before
    public void pointAtStandIn() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        Prefs.putString("server_url", BackendServer.start());
    }

    /** Subscribes and runs the main looper until the call ends; gives the value or the error. */
    private static Object await(Observable<?> call) throws InterruptedException {
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        call.subscribe(v -> out[0] = v, e -> {
            out[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        for (long end = System.currentTimeMillis() + 60000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("no reply", done[0]);
        return out[0];
    }

    @Test
    public void listComesPagedAndSorted() throws Exception {
        // list_order 2 sorts by price, lowest first; 26 days of the cheapest nurse's 300 a day.
        YuesaoListResponse page = (YuesaoListResponse) await(ApiService.unwrapResponse(
                RequestFactory.send(new YuesaoIndexRequest(new PageInfo(2), 26, null, 2, null, null, null, null))));
        assertEquals(4, page.total);
        assertEquals(2, page.data.size());
        assertEquals(0, new BigDecimal("7800").compareTo(page.data.get(0).price.getAmount()));
    }

    @Test
    public void smsLoginWithPrintedCode() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            await(ApiService.responseWrapperLogic(ApiService.send(new SmsLoginRequest("13800000001"))));
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile("13800000001: (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        UserInfoResponse user = (UserInfoResponse) await(ApiService.responseWrapperLogic(
                ApiService.send(new SmsCheckUserRequest("13800000001", code.group(1)))));
        assertTrue(user.token.length() > 0);
        assertEquals(1, user.firsttime);
    }

    @Test
    public void wrongCodeGivesServersMessage() throws Exception {
        Object error = await(ApiService.responseWrapperLogic(ApiService.send(new SmsCheckUserRequest("13800000002", "000000"))));
        assertTrue(error instanceof ApiServerException);
        assertEquals("验证码错误", ((ApiServerException) error).getMessage());
    }

    @Test
    public void expiredTokenSendsTheBroadcast() throws Exception {
        // App registers TokenExpiredReceiver this way; it is not in the build yet, so a receiver
        // of the same filter stands for it here.
        List<String> actions = new ArrayList<>();
        AppContextHolder.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getStringExtra("action"));
            }
        }, new IntentFilter("All"));
        // Nobody is logged in, so the request carries no token.
        Object error = await(ApiService.responseWrapperLogic(ApiService.send(new OrderCheckUnpayRequest(0))));
        shadowOf(getMainLooper()).idle();
        assertTrue(error instanceof ApiServerException);
        assertEquals(Collections.singletonList("TokenExpired"), actions);
    }

    @Test
    public void routerMapsAliasesAndFallsBack() {
        assertEquals(CommentUser.class, RequestRouter.getResponseClass((Class) ExpertAskViewRequest.class));
        assertEquals(BaseResponse.class, RequestRouter.getResponseClass((Class) SmsLoginRequest.class));
    }
}
