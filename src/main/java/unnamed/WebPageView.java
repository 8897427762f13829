package unnamed;

/**
 * The host of a web page presenter; it only holds the subscriptions.
 */
public interface WebPageView extends MVP.View {
}
