/*
 * Marker interface that joins the refresh-view and MVP view roles and adds no methods.
 */
package unnamed;

public interface SubscriptionHost extends ListRefreshHelper.RefreshView
        , MVP.View {
}
