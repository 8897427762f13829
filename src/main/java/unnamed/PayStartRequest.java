/*
 * Immutable request tagged OrderPayStart carrying order and user ids, a type, a channel string, an
 * extra_pay int and an optional coupon id. Three static getters expose channel strings that the
 * static initializer assigns when the class is loaded. The Companion object holds no state.
 */
package unnamed;

@ApiName(value = "OrderPayStart")
public final class PayStartRequest extends BaseRequest {

    /**
     * Non-final statics, assigned once in the static block and read only through the getters.
     */
    private static String CHANNEL_WEIXIN;
    private static String CHANNEL_ALIPAY;
    private static String CHANNEL_UPACP;
    private final long order_id;
    private final long user_id;
    private final int type;
    private final String channel;
    private final int extra_pay;
    /**
     * Boxed, so it may be null.
     */
    private final Long coupon_id_user;
    /**
     * Built through the byte constructor, whose argument is ignored; Companion has no fields or
     * methods.
     */
    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public PayStartRequest(long order_id, long user_id, int type, String channel, int extra_pay, Long coupon_id_user) {
        this.order_id = order_id;
        this.user_id = user_id;
        this.type = type;
        // Stored as given and not checked against the three channel constants.
        this.channel = channel;
        this.extra_pay = extra_pay;
        this.coupon_id_user = coupon_id_user;
    }

    public static final String getChannelAlipay() {
        return CHANNEL_ALIPAY;
    }

    public static final String getChannelWeixin() {
        return CHANNEL_WEIXIN;
    }

    public static final String getChannelUpacp() {
        return CHANNEL_UPACP;
    }

    static {
        // Runs during class initialization, before any getter can be called, so the getters never
        // return null.
        CHANNEL_ALIPAY = "alipay";
        CHANNEL_UPACP = "cmb_wallet";
        CHANNEL_WEIXIN = "wx";
    }
}
