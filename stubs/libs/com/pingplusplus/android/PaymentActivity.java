// Stand-in for the Ping++ Android SDK (com.pingplusplus.android.PaymentActivity), a billing service:
// it takes no payment. Started for a result with the charge, it answers at once with RESULT_OK and
// "pay_result" = "cancel" ("fail" when no charge came). Only a test's own call to answerNextWith may
// make the next answer another one, e.g. "success"; a success is also told to the webhook, as
// Ping++ tells the merchant's server.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String nextAnswer;
    /** The charge of the last payment asked for, for a user or test to see. */
    public static volatile String lastCharge;
    /** Ping++'s webhook to the merchant's server (the backend stand-in): told each charge paid. */
    public static volatile java.util.function.Consumer<String> webhook;

    /** For tests: the next payment answers with this pay_result instead of "cancel". */
    public static synchronized void answerNextWith(String payResult) {
        nextAnswer = payResult;
    }

    private static synchronized String takeAnswer() {
        String answer = nextAnswer;
        nextAnswer = null;
        return answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        lastCharge = charge;
        String answer = takeAnswer();
        if (answer == null) {
            answer = charge == null || charge.isEmpty() ? "fail" : "cancel";
        }
        if ("success".equals(answer) && webhook != null) {
            webhook.accept(charge);
        }
        Intent data = new Intent();
        data.putExtra("pay_result", answer);
        data.putExtra("error_msg", "success".equals(answer) ? "" : "fail".equals(answer) ? "invalid_charge" : "user_cancelled");
        setResult(RESULT_OK, data);
        finish();
    }
}
