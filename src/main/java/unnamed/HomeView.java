package unnamed;

/**
 * IndexActivity as HomePresenter sees it: given the server's cities.
 */
public interface HomeView extends MVP.View {
    /**
     * response holds the server's city list.
     */
    void onLocationLoaded(AreaListResponse response);
}
