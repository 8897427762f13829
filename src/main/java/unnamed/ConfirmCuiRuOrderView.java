package unnamed;

/**
 * The lactation (cuiru) order confirmation screen as its presenter drives it.
 */
public interface ConfirmCuiRuOrderView extends MVP.View {
    void showAddress(AddressInfo item);

    void showPriceInfo(OrderPriceInfo res);

    /**
     * id is the new order's; the pay page opens for it.
     */
    void openPayPage(long id);
}
