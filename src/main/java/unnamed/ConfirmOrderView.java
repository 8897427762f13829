package unnamed;

import java.util.List;

/**
 * The nurse order confirmation screen as its presenter drives it (ConfirmOrderFragment).
 */
public interface ConfirmOrderView extends MVP.View {
    void showUnfinishedOrderDialog();

    void bindAddress(AddressInfo item);

    /**
     * The slots already taken for the chosen schedule.
     */
    void onOccupiedSlotsLoaded(List<ScheduleResult.ScheduleItem> list);

    void bindOrderInfo(OrderPriceResponse res);

    /**
     * id is the order just created; payment opens for it.
     */
    void openPayment(long id);
}
