/*
 * Immutable request tagged SkillerYuyingSchedule carrying one skiller id.
 */
package unnamed;

@ApiName(value = "SkillerYuyingSchedule")
public final class YuyingScheduleRequest extends BaseRequest {
    private final long skiller_id;

    public YuyingScheduleRequest(long skiller_id) {
        this.skiller_id = skiller_id;
    }
}
