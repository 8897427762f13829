/*
 * Starts payment for a question. pay combines the question id from the "id" argument, the current
 * user id and the chosen channel into an order request. It shows loading while the request runs
 * and passes the returned charge to the view's onTextChanged; errors go to PayErrorHandler. The
 * subscription is stored in the view's subscriptions collection.
 */
package com.valrelix.sz.ui.question;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ChargeInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.OrderPayExpertAskRequest;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.TextListener;
import unnamed.UserSession;
import unnamed.CallForwarderEight;

/**
 * 购买问题
 */

public final class BuyQuestionPresenter extends BasePresenter<TextListener> {

    /**
     * Kotlin property metadata for the lazily delegated id, a long getter.
     */
    static final KProperty[] propertyDelegates = {
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(BuyQuestionPresenter.class),
                    "id", "getId()J"))
    };

    /**
     * Question id, read from the arguments on its first use in pay.
     */
    private final Lazy idLazy;
    private HashMap cache;

    /**
     * Static accessor through which the anonymous success callback reaches the view.
     */
    public static final TextListener getPresenterView(BuyQuestionPresenter buyQuestionPresenter) {
        return buyQuestionPresenter.getMvpView();
    }

    public BuyQuestionPresenter() {
        final class IdProvider extends Lambda implements Function0 {

            IdProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return getArguments().getLong("id");
            }
        }
        this.idLazy = LazyKt.lazy(new IdProvider());
    }

    public final void pay(String channel) {
        // channel must be non-null; the check throws before any request is built.
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        long questionId = ((Number) idLazy.getValue()).longValue();
        long userId = UserSession.getUserId();
        RxUtils.addTo(ApiService.unwrapResponse(RequestFactory.create(new OrderPayExpertAskRequest(questionId, userId, channel)))
                .compose(RxUtils.loadingTransformer(this))
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object p1) {
                        // The result is cast to ChargeInfo, and only its charge value reaches the
                        // view.
                        getPresenterView(BuyQuestionPresenter.this).onTextChanged(((ChargeInfo) p1).getCharge());
                    }
                }, new CallForwarderEight(PayErrorHandler.INSTANCE)), getMvpView().getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        // Nothing to clear when the map was never created.
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
