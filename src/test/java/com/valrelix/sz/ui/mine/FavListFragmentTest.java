/*
 * Creates two follows through the API, the first with a last argument of 1 and the second with 2,
 * then opens FavListFragment and waits for both names. A page with null data is fed straight to
 * each tab's presenter and must leave both lists as they were. Tapping kk then removes 李春梅 from
 * the screen. List requests confirm that list 1 is empty on the server while list 2 still holds
 * one entry.
 */
package com.valrelix.sz.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.FragmentManager;
import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.GsonHelper;
import unnamed.YuesaoCollectListResponse;
import unnamed.PageInfo;
import unnamed.UserSession;
import unnamed.YuesaoCollectInsertRequest;
import unnamed.YuesaoCollectListRequest;

/** M6: the followed nurse and childcare worker in their tabs, kept through a next page without data; unfollowing the nurse drops her on the server too. */
@RunWith(RobolectricTestRunner.class)
public class FavListFragmentTest {
    @Test
    public void followsListedAndUnfollowed() throws Exception {
        ProfileSupport.backend();
        ProfileSupport.login("13800000052");
        // The follows are made through the API before the screen opens, so its first load already
        // shows both.
        ProfileSupport.call(new YuesaoCollectInsertRequest(UserSession.getUserId(), 2, 1));
        ProfileSupport.call(new YuesaoCollectInsertRequest(UserSession.getUserId(), 12, 2));
        Phone phone = ProfileSupport.open("我的关注", FavListFragment.class);
        assertTrue(phone.waitFor("李春梅"));
        assertTrue(phone.waitFor("赵敏"));
        // a next page as the server may send it, with its data null, adds nothing
        YuesaoCollectListResponse page = GsonHelper.getGson().fromJson("{\"total\":30,\"size\":10,\"page\":2,\"data\":null}", YuesaoCollectListResponse.class);
        find(phone.top().getFragmentManager(), FavYueSaoFragment.class).getPresenter().onMoreLoaded(page);
        find(phone.top().getFragmentManager(), FavYuYingFragment.class).getPresenter().onMoreLoaded(page);
        assertTrue(phone.screen().contains("李春梅") && phone.screen().contains("赵敏"));
        phone.tap("kk");
        phone.waitMs(1000);
        assertFalse(phone.screen().contains("李春梅"));
        // The last argument of YuesaoCollectListRequest picks the list: after the unfollow, list 1
        // must be empty and list 2 must still hold the other follow.
        assertTrue(((YuesaoCollectListResponse) ProfileSupport.call(new YuesaoCollectListRequest(new PageInfo(), UserSession.getUserId(), 1))).data.isEmpty());
        assertEquals(1, ((YuesaoCollectListResponse) ProfileSupport.call(new YuesaoCollectListRequest(new PageInfo(), UserSession.getUserId(), 2))).data.size());
    }

    /**
     * Searches depth first through each fragment and then its child fragment manager, and returns
     * the first instance of type. It returns null when the whole tree has none, so a tab nested
     * inside a host fragment is found by the recursive call.
     */
    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
