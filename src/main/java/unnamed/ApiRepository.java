/*
 * Static gateway for the app's server calls. Most methods pack their arguments, and often the
 * current user id from UserSession, into a request object, hand it to ApiService.send, and pass
 * the resulting stream through responseWrapperLogic. That helper maps each ApiResponse to its data
 * and applies ResponseScheduler, so callers receive the bare payload: the work is subscribed on
 * the io scheduler and results arrive on the Android main thread. The user id is read when the
 * method is called, not when the stream is subscribed. Only fetchYuesaoDetailByType and
 * fetchSkillerDetail catch a failing user-id lookup; elsewhere such an exception propagates out
 * before any request is built.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import java.util.Date;
import java.util.List;

import rx.Observable;

public class ApiRepository{
    /**
     * Set by the constructor, which the static initializer runs once on class load. The methods
     * here are all static and do not read it.
     */
    public static ApiRepository INSTANCE;

    /**
     * Builds a YuesaoViewRequest from the viewer's user id, yuesaoId and mode, and returns the
     * unwrapped YuesaoDetail stream.
     */
    public static final Observable<YuesaoDetail> fetchYuesaoDetailByType(long yuesaoId, int mode) {
        ApiService apiService = ApiService.instance;
        long userId;
        // If the user-id lookup throws, the exception is logged and 0 is used instead. The detail
        // request is still built and sent rather than failing.
        try {
            UserSession session = UserSession.instance;

            userId = UserSession.getUserId();

        } catch (Exception e) {
            Logger.logException(e, "");
            userId = 0L;
        }
        // YuesaoViewRequest takes the user id first, then yuesaoId, then mode. Both ids are longs,
        // so swapping them would still compile.
        Observable observable = responseWrapperLogic(ApiService.send(new YuesaoViewRequest(userId, yuesaoId, mode)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoDe…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Sends AddressLastRequest with only the current user id and no address id, so the address
     * returned is selected by the user id alone.
     */
    public static final Observable<AddressInfo> fetchAddressDetail() {
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;

        long userId = UserSession.getUserId();


        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new AddressLastRequest(
                                userId

                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<AddressD…)).responseWrapperLogic()");
        return observable;

    }

    /**
     * yuesaoId, level and referId may be null and are passed on unchanged.
     */
    public static Observable<OrderPriceResponse> fetchOrderPrice(
            int num,
            double serviceDays,
            Long yuesaoId,
            Integer level,
            Long referId
    ) {
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        // Not wrapped in a try: if getUserId throws, the exception leaves the method before
        // OrderPriceRequest is built.
        long userId = UserSession.getUserId();
        // OrderPriceRequest receives userId, num and serviceDays in that order, then the three
        // nullable ids. num is an int count and serviceDays a double, so a fractional value such
        // as 26.5 survives.
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new OrderPriceRequest(
                                userId,
                                num,
                                serviceDays,
                                yuesaoId,
                                level,
                                referId
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPri…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Same fallback as fetchYuesaoDetailByType: a failing user-id lookup becomes 0. It sends a
     * YuyingSkillerViewRequest with no mode, yet decodes into the same YuesaoDetail type.
     */
    public static Observable<YuesaoDetail> fetchSkillerDetail(long yuesaoId) {
        ApiService apiService = ApiService.instance;
        long userId;

        try {
            UserSession session = UserSession.instance;
            userId = UserSession.getUserId();
        } catch (Exception exception) {
            Logger.logException(exception, "");

            userId = 0L;
        }
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new YuyingSkillerViewRequest(
                                userId,
                                yuesaoId

                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoDe…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Reads no user id. refUserId is the only user reference and may be null, and
     * fetchYuesaoCommentsDefault passes null. commentType is stored by YuesaoCommentRequest as its
     * role field.
     */
    public static final Observable<YuesaoCommentResult> fetchYuesaoCommentList(
            PageInfo pageInfo,
            long yuesaoId,
            int commentType,
            Long refUserId
    ) {
        // A null pageInfo throws here, before anything is sent.
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        ApiService apiService = ApiService.instance;

        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new YuesaoCommentRequest(
                                pageInfo,

                                yuesaoId,
                                commentType,

                                refUserId

                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoCo…)).responseWrapperLogic()");
        return observable;

    }

    /**
     * Sends a YuesaoCollectListRequest for the current user's collection.
     */
    public static Observable fetchCollectList(PageInfo pageInfo, int mode) {
        // A null pageInfo throws before the user id is read. mode is forwarded last, after the
        // user id.
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");

        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;


        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new YuesaoCollectListRequest(
                                pageInfo,
                                userId,

                                mode)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoCo…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Shorthand for fetchYuesaoCommentList with refUserId null. mode fills the commentType slot,
     * so it ends up as the request's role.
     */
    public static Observable fetchYuesaoCommentsDefault(
            PageInfo pageInfo,
            long yuesaoId,
            int mode
    ) {


        Observable observable = fetchYuesaoCommentList(
                pageInfo, yuesaoId, mode, (Long) null);

        return observable;
    }

    /**
     * Null content, scoreExtend or image throws before the user id is read, while an empty image
     * list passes. YuesaoCommentInsertRequest takes orderId first, then the current user id, then
     * yuesaoId.
     */
    public static final Observable<BaseResponse> submitComment(
            long orderId,
            long yuesaoId,
            String content,
            int score,
            String scoreExtend,
            int commentType,
            List<String> image
    ) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(scoreExtend, "scoreExtend");
        Intrinsics.checkParameterIsNotNull(image, "image");
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new YuesaoCommentInsertRequest(
                                orderId,
                                userId,

                                yuesaoId,
                                content,
                                score,
                                scoreExtend,
                                commentType,
                                image)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Only date and remark are null-checked. yuesaoId, level, couponId and referId are boxed and
     * unchecked, so a null in any of them goes into the request unchanged.
     */
    public static Observable<IdentifiedEntity> createOrder(
            long addressId,
            Long yuesaoId,
            Integer level,
            Date date,
            double serviceDays,
            int num,
            String remark,
            Long couponId,
            Long referId
    ) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        long userId = UserSession.getUserId();
        // OrderInsertRequest wants num and remark before serviceDays, while this method's
        // parameters list serviceDays before num. Keep that reordering when editing either side.
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new OrderInsertRequest(
                                userId,

                                addressId,
                                yuesaoId,
                                level,
                                date,
                                num,
                                remark,

                                serviceDays,
                                couponId,
                                referId
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<SingleId…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Sends OrderPayCancelRequest for the given order id and the current user.
     */
    public static final Observable<BaseResponse> cancelOrder(long id) {
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        long userId = UserSession.getUserId();
        // The order id precedes the user id in OrderPayCancelRequest. Both are longs, so the
        // compiler will not catch them swapped.
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new OrderPayCancelRequest(id, userId)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * nickname, mobile and address must be non-null, though empty strings pass. The three region
     * codes are ints forwarded unchanged.
     */
    public static Observable<IdentifiedEntity> addAddress(
            String nickname,
            String mobile,
            String address,
            int prov_id,
            int city_id,
            int region_id
    ) {
        Intrinsics.checkParameterIsNotNull(nickname, "nickname");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        // The user id is passed last to AddressAddRequest, after the region codes.
        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new AddressAddRequest(
                                nickname,
                                mobile,
                                address,
                                prov_id,
                                city_id,
                                region_id,
                                userId

                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<SingleId…)).responseWrapperLogic()");
        return observable;


    }

    /**
     * Bits 1, 2 and 4 of i belong to nickName, image and plannedDate respectively. Worked cases: i
     * = 5 (1|4) nulls nickName and plannedDate, so only image keeps the value passed in; i = 0
     * keeps all three; i = 7 clears all three, leaving only the user id.
     */
    public static Observable updateUserInfo(String nickName, String image, Date plannedDate, int i) {
        // each set bit of i replaces the matching argument with null
        if ((i & 1) != 0) {
            nickName = (String) null;
        }

        if ((i & 2) != 0) {
            image = (String) null;
        }

        if ((i & 4) != 0) {
            plannedDate = (Date) null;
        }

        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        long userId = UserSession.getUserId();
        // Cleared fields go out as null.
        Observable observable = responseWrapperLogic(ApiService.send(new UserInfoUpdateRequest(
                userId,
                nickName,
                image,
                plannedDate)));

        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<SingleId…)).responseWrapperLogic()");
        return observable;

    }

/**
 * Mapping before compose keeps the unwrap on the io thread. Placed after compose, the observeOn
 * inside ResponseScheduler would move it to the main thread. Whatever getData() returns is emitted
 * as the item, null included.
 */
public static <T> Observable<T> responseWrapperLogic(Observable<ApiResponse<T>> observable) {
    return observable.map(ResponseUnwrapper.INSTANCE).compose(ResponseScheduler.INSTANCE);

}


static {
    // Runs once when the class loads, and creates the instance the constructor records in
    // INSTANCE.
    new ApiRepository();

}

    /**
     * Package-private. Every call overwrites INSTANCE, so constructing another would replace the
     * one from the static initializer.
     */
    ApiRepository() {
        INSTANCE = (ApiRepository) this;
    }

    /**
     * Reports the caller-supplied pkg, the device model, the Android release string and the
     * current user id, in that order, as a LoginInfoRequest.
     */
    public static final Observable<BaseResponse> sendLoginInfo(String pkg) {
        Intrinsics.checkParameterIsNotNull(pkg, "pkg");
        ApiService apiService = ApiService.instance;

        String models = Build.MODEL;
        // The model and release values come from android.os.Build. A null value would throw here
        // rather than reach the request.
        Intrinsics.checkExpressionValueIsNotNull(models, "Build.MODEL");
        String releases = Build.VERSION.RELEASE;
        Intrinsics.checkExpressionValueIsNotNull(releases, "Build.VERSION.RELEASE");
        UserSession session = UserSession.instance;
        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new LoginInfoRequest(
                                pkg,
                                models,
                                releases,
                                userId
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp…)).responseWrapperLogic()");
        return observable;

    }

    /**
     * name, phone, date and remark must be non-null. support_id and channel are ints forwarded
     * unchanged into AdvertBookRequest, after and around the user id.
     */
    public static final Observable<BaseResponse> createBooking(
            String name,
            String phone,
            Date date,
            int support_id,
            String remark,
            int channel
    ) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        // getUserId is called only when isLoggedIn() is true, so a logged-out caller sends a null
        // user id. Mixing long and null gives the conditional the type Long, so the null branch
        // causes no unboxing error.
        Long userId = UserSession.isLoggedIn() ? UserSession.getUserId() : null;
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new AdvertBookRequest(
                                name,
                                phone,
                                date,
                                support_id,
                                remark,
                                userId,
                                channel
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp…)).responseWrapperLogic()");
        return observable;


    }

    /**
     * Needs only the paging info; no user id is read or sent.
     */
    public static final Observable<ExpertCommentListResponse> fetchExpertList(PageInfo pageInfo) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        ApiService apiService = ApiService.instance;

        Observable observable = responseWrapperLogic(ApiService.send(new ExpertListRequest(pageInfo)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ExpertLi…)).responseWrapperLogic()");
        return observable;
    }


    /**
     * state and nurseryId are boxed and unchecked, so null passes through to ExpertAskListRequest.
     * The current user id is appended last.
     */
    public static final Observable fetchExpertAskList(
            PageInfo pageInfo,
            Integer state,
            Long nurseryId
    ) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(ApiService.send(
                new ExpertAskListRequest(
                        pageInfo,
                        state,
                        nurseryId,
                        userId

                )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ExpertAs…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * keyword must be non-null but may be empty; no user id is sent.
     */
    public static final Observable<ArticleSearchResponse> fetchArticleList(
            PageInfo pageInfo,
            String keyword
    ) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        ApiService apiService = ApiService.instance;
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new ArticleSearchRequest(
                                pageInfo,
                                keyword
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ArticleL…)).responseWrapperLogic()");
        return observable;

    }

    /**
     * PayPlanListRequest receives pageInfo, the current user id, yuesaoId and mode, in that order.
     */
    public static final Observable<PayPlanListResponse> fetchWageList(
            PageInfo pageInfo,
            long yuesaoId,
            int mode
    ) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;

        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new PayPlanListRequest(
                                pageInfo,
                                userId,

                                yuesaoId,
                                mode

                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<WageList…)).responseWrapperLogic()");
        return observable;

    }

    /**
     * Sends only the current user id. The reply decodes as OrderUnpayResponse.
     */
    public static final Observable<OrderUnpayResponse> fetchOrderCheck() {
        ApiService apiService = ApiService.instance;

        UserSession session = UserSession.instance;

        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new OrderCheckUnpayRequest(
                                userId

                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderChe…)).responseWrapperLogic()");
        return observable;

    }

    /**
     * OrderInfoRequest takes the user id before orderId, the reverse of OrderPayCancelRequest in
     * cancelOrder. Check the order when copying one call into the other.
     */
    public static final Observable<OrderDetailResponse> fetchOrderDetail(long orderId) {
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;

        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new OrderInfoRequest(
                                userId,
                                orderId

                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderDet…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Sends YuesaoCollectCancelRequest: takes the caregiver out of the user's collection for the role.
     */
    public static final Observable<BaseResponse> cancelCollect(long yuesaoId, int role) {
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        long userId = UserSession.getUserId();
        // YuesaoCollectCancelRequest takes yuesaoId before the user id, with role last.
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new YuesaoCollectCancelRequest(
                                yuesaoId,
                                userId,

                                role
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * A null pageInfo throws before the user id is read. state is forwarded unchanged after the
     * user id.
     */
    public static final Observable<CouponListResponse> fetchCouponList(
            PageInfo pageInfo,
            int state
    ) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        ApiService apiService = ApiService.instance;
        UserSession session = UserSession.instance;
        long userId = UserSession.getUserId();
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new CouponListRequest(
                                pageInfo,
                                userId,

                                state


                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<CouponLi…)).responseWrapperLogic()");
        return observable;

    }

    /**
     * Reads no session: only orderId goes into ShareOrderRequest.
     */
    public static final Observable<ShareInfo> fetchShareInfo(long orderId) {
        ApiService apiService = ApiService.instance;
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new ShareOrderRequest(
                                orderId
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ShareRes…)).responseWrapperLogic()");
        return observable;
    }

    /**
     * No user id is sent. mode becomes the role field of YuesaoShowListRequest.
     */
    public static final Observable<YuesaoShowListResult> fetchYuesaoShowList(
            PageInfo pageInfo,
            long yuesaoId,
            int mode
    ) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        ApiService apiService = ApiService.instance;
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new YuesaoShowListRequest(
                                pageInfo,
                                yuesaoId,
                                mode

                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoSh…)).responseWrapperLogic()");
        return observable;


    }

    /**
     * The id is stored as the yuesao_id field of YuesaoScheduleRequest. This method differs from
     * fetchYuyingSchedule only in the request class; both decode into ScheduleResult.
     */
    public static final Observable<ScheduleResult> fetchYuesaoSchedule(long yuyingSkillerUserId) {
        ApiService apiService = ApiService.instance;
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new YuesaoScheduleRequest(
                                yuyingSkillerUserId
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoSc…)).responseWrapperLogic()");
        return observable;

    }

    /**
     * Same as fetchYuesaoSchedule except that it sends a YuyingScheduleRequest.
     */
    public static final Observable<ScheduleResult> fetchYuyingSchedule(long yuyingSkillerUserId) {
        ApiService apiService = ApiService.instance;
        Observable observable = responseWrapperLogic(
                ApiService.send(
                        new YuyingScheduleRequest(
                                yuyingSkillerUserId
                        )));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoSc…)).responseWrapperLogic()");
        return observable;
    }

}
