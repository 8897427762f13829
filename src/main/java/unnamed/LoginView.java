package unnamed;

/**
 * The SMS login screen as LoginPresenter sees it: given the saved phone, told once the user is saved.
 */
public interface LoginView extends MVP.View {
    /**
     * Prefills the phone kept from the last login.
     */
    void showPhone(String phone);

    void onLoginSuccess();
}
