// Stand-in for the app's backend (stubs/server): the childcare worker calls.
package backend;

/** Childcare workers (role 2): the same caregiver logic as the nurses, by skiller_id. */
final class YuyingArea {
    private YuyingArea() {
    }

    static void register(Api api) {
        api.open("SkillerYuyingIndex", c -> YuesaoArea.list(c, 2, c.has("day_buy") ? c.num("day_buy") : 365));
        api.open("SkillerYuyingView", c -> YuesaoArea.detail(c, c.num("skiller_id"), 2, 365));
        api.open("SkillerYuyingSchedule", c -> Api.obj("schedule", YuesaoArea.caregiver(c, c.num("skiller_id")).get("schedule")));
        api.typed("YuyingSchedulePie", c -> YuesaoArea.pie(YuesaoArea.caregiver(c, c.num("skiller_id"))));
    }
}
