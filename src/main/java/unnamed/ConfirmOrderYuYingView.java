package unnamed;

import java.util.List;

/**
 * The childcare (yuying) order confirmation screen as its presenter drives it.
 */
public interface ConfirmOrderYuYingView extends MVP.View {
    void showUnprocessedOrderDialog();

    void fillAddress(AddressInfo item);

    void addSchedules(List<ScheduleResult.ScheduleItem> list);

    /**
     * Takes OrderChargeResponse, unlike the price types of the other confirm screens.
     */
    void bindOrderPrice(OrderChargeResponse res);

    void openPaymentPage(long id);
}
