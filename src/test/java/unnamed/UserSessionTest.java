package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void loginIsReadBackAfterRestartUntilLogout() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        UserAccount account = new UserAccount();
        account.setId(42);
        account.setToken("t-42");
        UserSession.saveUser(account);

        UserSession.init(); // what App does on a fresh start: read the stored account
        assertTrue(UserSession.isLoggedIn());
        assertEquals(42, UserSession.getUserId());
        assertEquals("t-42", UserSession.getToken());

        UserSession.logout();
        UserSession.init();
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getToken());
    }
}
