package com.valrelix.sz.ui.order;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.sz.ui.ProfileSupport;

import kotlin.Pair;
import phone.Phone;
import unnamed.ApiService;
import unnamed.IdentifiedEntity;
import unnamed.ChargeInfo;
import unnamed.PayStartRequest;
import com.pingplusplus.android.PaymentActivity;
import android.content.Intent;
import org.robolectric.Robolectric;
import unnamed.OrderInsertYuyingRequest;
import unnamed.UserSession;

/** Order and pay tests: a fresh server stand-in, a logged-in user, screens opened as the app routes them. */
public final class OrderScreens {
    public final Phone phone;

    /**
     * A fresh server and login for each instance, so each test builds its own.
     */
    public OrderScreens() {
        ProfileSupport.backend();
        ProfileSupport.login("13800000001");
        phone = new Phone();
    }

    /** SingleFragmentActivity with the Option the callers build. */
    @SafeVarargs
    public final Phone open(String title, Class<?> fragment, Pair<String, ?>... args) {
        // Every screen opens in a SingleFragmentActivity on the same Phone.
        phone.start(SingleFragmentActivity.Companion.createIntent(phone.app,
                new SingleFragmentActivity.Option(title, (Class) fragment, args)));
        return phone;
    }

    /**
     * A new unpaid order for a nurse, made as the confirm screen makes it (address, then order),
     * starting next 1 March: no holiday in the first 26 days.
     */
    public long nurseOrder(long nurse, double days) {
        // Month 3, so the 26 days from 1 March hold no holiday.
        return nurseOrder(nurse, days, 3);
    }

    /** As nurseOrder, starting on day 1 (October: 28 September) of the month next year. */
    public long nurseOrder(long nurse, double days, int month) {
        // The address is made first, as the order needs its id.
        IdentifiedEntity address = (IdentifiedEntity) ProfileSupport.await(ApiService.addAddress("王女士", "13800000001", "科技园1号", 103198, 103212, 103213));
        // A year ahead, so the start date is always in the future, whatever today is.
        org.joda.time.LocalDate start = new org.joda.time.LocalDate().plusYears(1).withMonthOfYear(month).withDayOfMonth(1);
        return ((IdentifiedEntity) ProfileSupport.await(ApiService.createOrder(address.id, nurse, null,
                (month == 10 ? start.minusDays(3) : start).toDate(), days, 1, "", null, null))).id;
    }

    /** A new unpaid childcare order (one year, one baby), as the childcare confirm screen makes it. */
    public long yuyingOrder(long worker) {
        IdentifiedEntity address = (IdentifiedEntity) ProfileSupport.await(ApiService.addAddress("王女士", "13800000001", "科技园1号", 103198, 103212, 103213));
        // Starts today and runs 365 days.
        return ((IdentifiedEntity) ProfileSupport.await(ApiService.responseWrapperLogic(ApiService.send(new OrderInsertYuyingRequest(
                UserSession.getUserId(), address.id, worker, new java.util.Date(), 1, "", 365, null))))).id;
    }

    /** Pays the whole order through the Ping++ stand-in, the test telling it to answer success. */
    public void pay(long orderId) {
        ChargeInfo charge = (ChargeInfo) ProfileSupport.await(ApiService.responseWrapperLogic(ApiService.send(
                new PayStartRequest(orderId, UserSession.getUserId(), 2, "wx", 0, null))));
        // Must be set before the payment screen is built, since setup runs it at once.
        PaymentActivity.answerNextWith("success");
        // The charge reaches the payment screen as its intent extra, as the app passes it.
        Robolectric.buildActivity(PaymentActivity.class, new Intent(phone.app, PaymentActivity.class)
                .putExtra(PaymentActivity.EXTRA_CHARGE, charge.charge)).setup();
    }

    public String text(String id) {
        // String.valueOf turns the view's CharSequence into a String for assertEquals.
        return String.valueOf(((android.widget.TextView) phone.findView(id)).getText());
    }
}
