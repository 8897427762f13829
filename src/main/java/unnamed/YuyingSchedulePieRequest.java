/*
 * Immutable request tagged YuyingSchedulePie carrying one skiller id.
 */
package unnamed;

@ApiName(value = "YuyingSchedulePie")
public final class YuyingSchedulePieRequest extends BaseRequest {
    private final long skiller_id;

    public YuyingSchedulePieRequest(long skiller_id) {
        this.skiller_id = skiller_id;
    }
}
