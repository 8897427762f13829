package unnamed;

/**
 * The renew-order screen as its presenter drives it (AddOrderFragment).
 */
public interface AddOrderView extends MVP.View {
    void showUnfinishedOrderDialog();

    /**
     * The count comes as a double, so it need not be whole.
     */
    void showDayCount(double days);

    void showDetail(OrderDetailResponse detail);

    void showPrice(OrderPriceResponse res);

    void showPayPage(long id);
}
