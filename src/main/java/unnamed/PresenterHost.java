package unnamed;

/**
 * The screen that hosts WebPresenter: WebActivity, the presenter's view.
 */
public interface PresenterHost extends WebPageView {
}
