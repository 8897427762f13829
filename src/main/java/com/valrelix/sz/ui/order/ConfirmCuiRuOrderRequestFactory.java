/*
 * Second step of order creation: takes the entity emitted after the address is saved and builds an
 * OrderInsertCuiruRequest. The request uses the entity's id, the count, remark, couponId, levelId
 * and date captured at construction, and the current user id. It sends the request and returns the
 * wrapped response Observable for flatMap to follow.
 */
package com.valrelix.sz.ui.order;

import java.util.Date;

import unnamed.ApiService;
import rx.Observable;
import unnamed.BaseRequest;
import unnamed.OrderInsertCuiruRequest;
import unnamed.IdentifiedEntity;
import rx.functions.Func1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestFactory;
import unnamed.UserSession;

final class ConfirmCuiRuOrderRequestFactory<T, R> implements Func1 {
    final Long couponId;
    final Date date;
    final String remark;
    final int count;
    final long levelId;

    ConfirmCuiRuOrderRequestFactory(int count, String remark, Long couponId, long levelId, Date date) {
        this.count = count;
        this.remark = remark;
        this.couponId = couponId;
        this.levelId = levelId;
        this.date = date;
    }

    @Override
    public final Object call(Object o) {
        IdentifiedEntity entity = (IdentifiedEntity) o;
        long id = entity.id;
        // Throws if remark or date is null when the address result arrives, so nothing is sent in
        // that case.
        Intrinsics.checkParameterIsNotNull(this.remark, "remark");
        Intrinsics.checkParameterIsNotNull(this.date, "date");
        long userId = UserSession.getUserId();
        Observable response = ApiService.responseWrapperLogic(RequestFactory.send((BaseRequest) new OrderInsertCuiruRequest(id, this.count, userId, this.remark, this.couponId, this.levelId, this.date)));
        Intrinsics.checkExpressionValueIsNotNull(response, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return response;
    }
}
