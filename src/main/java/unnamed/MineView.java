package unnamed;

/**
 * The profile screen as its presenter sees it: shown again after the user's data changed.
 */
public interface MineView extends MVP.View {
    void refreshUserInfo();
}
