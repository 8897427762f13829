/*
 * Response carrying one private count_yuesao integer.
 */
package unnamed;

public final class YuesaoCountResponse extends BaseResponse {

    private int count_yuesao;

}
