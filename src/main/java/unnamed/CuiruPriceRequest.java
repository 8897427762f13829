/*
 * Immutable request tagged OrderPriceCuiru carrying a user id, a count and a level id.
 */
package unnamed;

@ApiName(value = "OrderPriceCuiru")
public final class CuiruPriceRequest extends BaseRequest {
    private final long user_id;
    private final int num;
    private final long level_id;

    /**
     * The numberOfNannies argument is stored in the field num.
     */
    public CuiruPriceRequest(long user_id, int numberOfNannies, long levelId) {
        this.user_id = user_id;
        this.num = numberOfNannies;
        this.level_id = levelId;
    }
}
