/*
 * Drives the question detail screen for the question id in the "id" argument. onBind requests the
 * detail with a loading indicator and, without waiting, calls loadAnswer. loadAnswer fetches the
 * first page of answers and passes the first one, if any, to the same onSelected callback. So
 * onSelected may be called twice, in either order, with different objects. submitAnswer posts an
 * answer linked to this question. Every subscription goes into the view's subscriptions
 * collection.
 */
package com.valrelix.sz.ui.question;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Collection;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.CallForwarderNine;
import unnamed.CommentUser;
import unnamed.ExpertAskAddRequest;
import unnamed.ExpertAskListResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.PageInfo;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ExpertAskViewRequest;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.SelectionListener;
import unnamed.UserSession;
import kotlin.collections.CollectionsKt;

/**
 * 问题详情
 */

public final class QuestionDetailPresenter extends BasePresenter<SelectionListener> {

    /**
     * Kotlin property metadata for the lazily delegated id, a long getter.
     */
    static final KProperty[] propertyDelegates = {
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(QuestionDetailPresenter.class),
                    "id", "getId()J"))
    };

    /**
     * Question id; IdProvider reads it from the arguments on first access.
     */
    private final Lazy idLazy;
    private HashMap cache;

    public static final SelectionListener getPresenterView(QuestionDetailPresenter presenter) {
        return presenter.getMvpView();
    }

    public QuestionDetailPresenter() {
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

    private long getQuestionId() {
        // The first call runs IdProvider, so arguments must be set before onBind or any other
        // caller.
        return ((Number) idLazy.getValue()).longValue();
    }

    @Override
    public final void onBind() {
        long questionId = getQuestionId();
        RxUtils.addTo(ApiService.unwrapResponse(RequestFactory.create(new ExpertAskViewRequest(questionId)))
                .compose(RxUtils.loadingTransformer(this))
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object p1) {
                        // The detail result must be a non-null CommentUser, or the check throws
                        // before the view is called.
                        Intrinsics.checkExpressionValueIsNotNull((CommentUser) p1, "it");
                        getPresenterView(QuestionDetailPresenter.this).onSelected((CommentUser) p1);
                    }
                }, new CallForwarderNine(DetailErrorHandler.INSTANCE)), getMvpView().getSubscriptions());
        // Started right after the detail request is subscribed, not after it completes.
        loadAnswer();
    }

    public final void submitAnswer(String answer) {
        // answer must be non-null, or the check throws before any request is built.
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        long questionId = getQuestionId();
        long userId = UserSession.getUserId();
        // Passing the question id as the third argument links the answer to this question. No
        // loading transformer is applied here, unlike onBind; success goes to AnswerSuccessAction
        // and failure to AnswerErrorHandler.
        RxUtils.addTo(ApiService.unwrapResponse(RequestFactory.create(new ExpertAskAddRequest(answer, userId, Long.valueOf(questionId))))
                .subscribe(AnswerSuccessAction.INSTANCE, new CallForwarderNine(AnswerErrorHandler.INSTANCE)), getMvpView().getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Requests page 1 with 1 as the second argument, filtered by this question id; its errors go
     * to RelatedErrorHandler.
     */
    public final void loadAnswer() {
        RxUtils.addTo(ApiService.fetchExpertAskList(new PageInfo(1), 1, Long.valueOf(getQuestionId()))
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object p1) {
                        ExpertAskListResponse response = (ExpertAskListResponse) p1;
                        // An empty list leaves the view untouched. With three answers returned,
                        // only the first is passed to onSelected.
                        if (!((Collection) response.data).isEmpty()) {
                            getPresenterView(QuestionDetailPresenter.this).onSelected(CollectionsKt.first(response.data));
                        }
                    }
                }, new CallForwarderNine(RelatedErrorHandler.INSTANCE)), getMvpView().getSubscriptions());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
