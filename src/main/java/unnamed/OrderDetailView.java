package unnamed;

/**
 * An order detail screen: it shows the loaded order, then its content.
 */
public interface OrderDetailView extends MVP.View {
    void bindOrder(OrderDetailResponse item);

    /**
     * Called after bindOrder to draw the loaded content.
     */
    void refreshView();
}
