package unnamed;

/**
 * The personal info screen.
 */
public interface MineView extends MVP.View {
    /**
     * Called when the user info should be shown again.
     */
    void refreshUserInfo();
}
