/*
 * Runs as a flatMap step on an order-pay response and may preselect a coupon before passing the
 * response on. When the response has a product group and the order's coupon money is null or zero,
 * it requests the current user's active coupons for the presenter's argument id. It keeps the
 * coupons whose service groups contain the product's group id, picks the one with the largest
 * money, and hands it to the presenter's view through onItemSelected. In every case the emitted
 * value is the original response, either after the coupon request or at once through
 * Observable.just.
 */
package com.valrelix.sz.ui.yuesao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiService;
import kotlin.collections.ArraysKt;
import unnamed.BaseRequest;
import unnamed.CouponUserActiveRequest;
import unnamed.CouponUserActiveResponse;
import rx.functions.Func1;
import kotlin.jvm.internal.Intrinsics;
import org.joda.money.Money;
import rx.Observable;
import rx.Observable;
import unnamed.OrderListResponse;
import unnamed.OrderPayResponse;
import unnamed.RequestFactory;
import unnamed.UserSession;

/**
 * Stateless apart from the presenter it reads from, so one instance can serve each emission of the
 * pay-info stream built in PayPresenter.onBind.
 */
final class CouponSelector<T, R> implements Func1 {
  /**
   * Supplies the argument id for the coupon request and the view that receives the chosen coupon.
   */
  final PayPresenter presenter;

  @Override
  public final Object call(final Object it) {
    // The input is the unwrapped pay-info response; a different type fails here with
    // ClassCastException.
    final OrderPayResponse response = (OrderPayResponse) it;
    final Money coupon_momey = response.getOrder().coupon_momey;
    Observable result;
    // The lookup runs only when no coupon amount is on the order yet; for example, an order whose
    // coupon money is already 5 skips it and is emitted unchanged.
    if (response.product != null && (coupon_momey == null || coupon_momey.isZero())) {
      final OrderListResponse.ProductGroup product = response.product;
      if (product == null) {
        Intrinsics.throwNpe();
      }

      // Copied into a final local so the inner mapping function can use it to filter coupons.
      final long group_id = product.group_id;
      final Long id = PayPresenter.getPresenterId(this.presenter);
      UserSession userSession = UserSession.INSTANCE;
      long userId = userSession.currentUserId();

      // Coupons are fetched for the current user and the presenter's argument id, not for the
      // product group; the group only filters the results afterwards.
      Observable<CouponUserActiveResponse> httpResponse = ApiService.unwrapResponse(
              RequestFactory.toObservable((BaseRequest) new CouponUserActiveRequest(userId, id)));

      Intrinsics.checkExpressionValueIsNotNull(httpResponse,
              "ApiService.send<CouponAc…)).responseWrapperLogic()");
      // Picks the usable coupon with the highest money for this product group
      result = httpResponse.map((Func1)
              new Func1() {
                @Override
                public final Object call(final Object it) {
                  Iterable<CouponUserActiveResponse.CouponUserActiveItem> coupons = (Iterable) ((CouponUserActiveResponse) it).data;
                  Collection<Object> receiver = (Collection) (new ArrayList());
                  Iterator<CouponUserActiveResponse.CouponUserActiveItem> iterator = coupons.iterator();
                  while (iterator.hasNext()) {
                    Object element = iterator.next();
                    long[] serviceGroups = ((CouponUserActiveResponse.CouponUserActiveItem) element).coupon_service_group;
                    Intrinsics.checkParameterIsNotNull(serviceGroups, "$receiver");
                    // indexOf returns -1 when the group is absent, so any index of 0 or more means
                    // the coupon applies; for example, groups [3, 7] with group_id 7 give index 1
                    // and the coupon is kept.
                    if (ArraysKt.indexOf(serviceGroups, group_id) >= 0) {
                      receiver.add(element);
                    }
                  }

                  coupons = (Iterable) (List) receiver;
                  Iterator<CouponUserActiveResponse.CouponUserActiveItem> iterator2 = coupons.iterator();
                  CouponUserActiveResponse.CouponUserActiveItem item;
                  // If no coupon matches the group, item stays null and the view is not called.
                  if (!iterator2.hasNext()) {
                    item = null;
                  } else {

                    item = (CouponUserActiveResponse.CouponUserActiveItem) iterator2.next();
                    Comparable maxBy = (Comparable) item.money;

                    CouponUserActiveResponse.CouponUserActiveItem selectedItem = item;
                    while (iterator2.hasNext()) {
                      item = (CouponUserActiveResponse.CouponUserActiveItem) iterator2.next();
                      Comparable itemMoney = (Comparable) item.money;
                      // When the current maximum is greater than or equal to the next money, the
                      // earlier coupon is kept, so ties go to the first one; for example, with
                      // money 10, 20, 20 the first 20 is selected.
                      if (maxBy.compareTo(itemMoney) >= 0) {
                        itemMoney = maxBy;
                        item = selectedItem;
                      }

                      maxBy = itemMoney;
                      selectedItem = item;
                    }

                    item = selectedItem;
                  }

                  if (item != null) {
                    // The coupon reaches the view as a side effect before the response is emitted,
                    // so the view sees the coupon first and then the response.
                    PayPresenter.getView(presenter).onItemSelected(item);
                  }

                  // The mapped stream emits the pay response, not the coupon, so both branches
                  // give subscribers the same value type.
                  return response;
                }
              });
    } else {
      // No request is made here, so the response is emitted straight away.
      result = Observable.just(response);
    }

    return result;
  }

  CouponSelector(PayPresenter r) {
    super();
    presenter = r;
  }
}
