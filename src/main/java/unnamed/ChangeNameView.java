package unnamed;

/**
 * The change-nickname screen.
 */
public interface ChangeNameView extends MVP.View {
    /**
     * Called once the new nickname has been saved.
     */
    void onNameChanged();
}
