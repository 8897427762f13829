package unnamed;

/**
 * The nickname screen as its presenter sees it: told once the new name is saved.
 */
public interface ChangeNameView extends MVP.View {
    void onNameChanged();
}
