package unnamed;

/**
 * The web page screen as WebPresenter sees it; it asks nothing beyond the MVP contract.
 */
public interface WebPageView extends MVP.View {
}
