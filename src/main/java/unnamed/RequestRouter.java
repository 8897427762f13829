/*
 * Maps request classes to the response classes their replies decode into. The map is filled once
 * in a static initializer and read through getResponseClass. Lookup is by exact class, so a
 * request class not put here, such as YuesaoCommentInsertRequest, gets BaseResponse. The map is
 * written only during class initialization, so later reads see every entry without extra locking.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestRouter {
    public static final RequestRouter instance;
    /**
     * Keyed by request class; a second put for the same key would replace the first, so one
     * request class has one response class.
     */
    private static Map<Class<? extends BaseRequest>, Class<? extends BaseResponse>> routes;

    private RequestRouter() {
    }

    // Falls back to BaseResponse when no route is registered for the request class.
    public static final Class<? extends BaseResponse> getResponseClass(Class<BaseRequest> req) {
        Intrinsics.checkParameterIsNotNull(req, "req");
        // Class equality decides the match, not assignability, so a subclass of a mapped request
        // finds nothing and falls back.
        Class<? extends BaseResponse> it = (Class)routes.get(req);
        if (it == null) {
            // Because BaseResponse is the default, an unmapped request never yields null.
            it = BaseResponse.class;
        }

        return it;
    }

    static {
        // Runs before getResponseClass can return, because calling a static method first
        // initializes the class.
        RequestRouter router = new RequestRouter();
        instance = router;
        routes = (Map)(new LinkedHashMap());
        routes.put(SmsCheckUserRequest.class, UserInfoResponse.class);
        // The index and search requests for both yuesao and yuying lists decode into
        // the same YuesaoListResponse.
        routes.put(YuesaoIndexRequest.class, YuesaoListResponse.class);
        routes.put(YuyingSkillerIndexRequest.class, YuesaoListResponse.class);
        routes.put(YuesaoSearchRequest.class, YuesaoListResponse.class);
        routes.put(YuyingSkillerSearchRequest.class, YuesaoListResponse.class);
        // Detail views for yuesao and yuying skillers share YuesaoDetail, and the two schedule
        // requests below share ScheduleResult.
        routes.put(YuesaoViewRequest.class, YuesaoDetail.class);
        routes.put(YuyingSkillerViewRequest.class, YuesaoDetail.class);
        routes.put(OrderIndexRequest.class, OrderListResponse.class);
        routes.put(OrderWaterRequest.class, OrderWaterResponse.class);
        routes.put(OrderInfoRequest.class, OrderDetailResponse.class);
        routes.put(YuesaoScheduleRequest.class, ScheduleResult.class);
        routes.put(YuyingScheduleRequest.class, ScheduleResult.class);
        // The collect list uses YuesaoCollectListResponse, not OrderListResponse, so the two must not be
        // swapped.
        routes.put(YuesaoCollectListRequest.class, YuesaoCollectListResponse.class);
        routes.put(YuesaoShowListRequest.class, YuesaoShowListResult.class);
        routes.put(YuesaoCommentRequest.class, YuesaoCommentResult.class);
        routes.put(AddressAreainfoRequest.class, AddressAreainfoResponse.class);
        routes.put(YuesaoHomeRequest.class, YuesaoHomeResult.class);
        routes.put(ActivityListRequest.class, ActivityListResponse.class);
        // AddressDefaultRequest and AddressLastRequest both decode into AddressInfo.
        routes.put(AddressDefaultRequest.class, AddressInfo.class);
        routes.put(AddressLastRequest.class, AddressInfo.class);
        // Create and update calls here and below, including address add, order inserts and user
        // info update, decode into IdentifiedEntity.
        routes.put(AddressAddRequest.class, IdentifiedEntity.class);
        routes.put(OrderInsertRequest.class, IdentifiedEntity.class);
        routes.put(OrderInsertYuyingRequest.class, IdentifiedEntity.class);
        routes.put(OrderPriceRequest.class, OrderPriceResponse.class);
        routes.put(YuyingPriceRequest.class, OrderChargeResponse.class);
        // The five payment requests from here through YuyingSalaryPayRequest decode into
        // ChargeInfo.
        routes.put(PayStartRequest.class, ChargeInfo.class);
        routes.put(YuyingPayRequest.class, ChargeInfo.class);
        routes.put(OrderPayExpertAskRequest.class, ChargeInfo.class);
        routes.put(OrderPayChargeExtraRequest.class, ChargeInfo.class);
        routes.put(YuyingSalaryPayRequest.class, ChargeInfo.class);
        routes.put(UserInfoUpdateRequest.class, IdentifiedEntity.class);
        // Maps to AreaInfoResponse, which is a different class from the AddressAreainfoResponse
        // used above.
        routes.put(AddressYuesaoRequest.class, AreaInfoResponse.class);
        // The four share requests (app, order, video and rule) all decode into ShareInfo.
        routes.put(AppShareRequest.class, ShareInfo.class);
        routes.put(ShareOrderRequest.class, ShareInfo.class);
        routes.put(VideoShareRequest.class, ShareInfo.class);
        routes.put(ShareRuleRequest.class, ShareInfo.class);
        routes.put(CouponListRequest.class, CouponListResponse.class);
        routes.put(CouponFirsttimeRequest.class, CouponFirstResponse.class);
        routes.put(CouponUserActiveRequest.class, CouponUserActiveResponse.class);
        routes.put(OrderScheduleCheckRequest.class, OrderStatusResponse.class);
        routes.put(VideoCourseListRequest.class, VideoCourseListResponse.class);
        routes.put(VideoViewRequest.class, VideoInfo.class);
        routes.put(VideoCommentListRequest.class, VideoCommentListResponse.class);
        routes.put(ExpertAskListRequest.class, ExpertAskListResponse.class);
        routes.put(ExpertAskViewRequest.class, CommentUser.class);
        routes.put(ExpertListRequest.class, ExpertCommentListResponse.class);
        routes.put(OrderCheckUnpayRequest.class, OrderUnpayResponse.class);
        routes.put(AdvertBookMsgRequest.class, AdvertResponse.class);
        routes.put(AdvertBookCountRequest.class, YuesaoCountResponse.class);
        routes.put(ConfigServiceDayRequest.class, ServiceDayResponse.class);
        routes.put(YuesaoVideoRequest.class, VideoListResult.class);
        routes.put(ConfigReorderRequest.class, ServiceDaysResponse.class);
        routes.put(ConfigProductRequest.class, ConfigProductCuiruResponse.class);
        routes.put(ProductReorderRequest.class, ServiceGroupResponse.class);
        // Order pay info and yuying pay info both decode into OrderPayResponse.
        routes.put(OrderPayInfoRequest.class, OrderPayResponse.class);
        routes.put(PayInfoYuyingRequest.class, OrderPayResponse.class);
        routes.put(OrderInsertCuiruRequest.class, IdentifiedEntity.class);
        routes.put(CuiruPriceRequest.class, OrderPriceInfo.class);
        routes.put(ConfigProductCuiruRequest.class, ConfigProductResponse.class);
        routes.put(PayPlanListRequest.class, PayPlanListResponse.class);
        routes.put(ConfigCityRequest.class, AreaListResponse.class);
        routes.put(ArticleListRequest.class, ArticleSearchResponse.class);
        // Both schedule pie requests share DataResult.
        routes.put(YuesaoSchedulePieRequest.class, DataResult.class);
        routes.put(YuyingSchedulePieRequest.class, DataResult.class);
        routes.put(ArticleCategoryListRequest.class, ArticleResponse.class);
        // Shares ArticleSearchResponse with ArticleListRequest above.
        routes.put(ArticleSearchRequest.class, ArticleSearchResponse.class);
    }
}
