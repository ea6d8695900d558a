package cn.garbevel.lanvabex.me.fragments;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.Screens;
import stubserver.Store;

/** The Me tab's likes page lists the albums I liked, and its tab counts them. */
@RunWith(RobolectricTestRunner.class)
public class MeFavorFragmentTest {

    private Store.User user;

    @Before
    public void setUp() throws Exception {
        Store store = TestServer.start().store();
        user = store.newUser("fan" + System.nanoTime(), "pw-123456", "");
        int n = 0;
        for (Store.Album a : store.albums.values()) {
            if (!a.deleted && a.isPublic == 1 && n++ < 2) {
                a.praises.put(user.mid, store.now());
            }
        }
        TestServer.signIn(user.name, "pw-123456");
    }

    @Test
    public void theLikesTabListsTheLikedAlbums() throws Exception {
        MainActivity main = MeFragmentTest.openMeTab();
        MeFragment me = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        // The user taps the last tab, likes, on the Me tab's own strip.
        ViewPager pager = me.getView().findViewById(R.id.viewpager);
        com.androidkun.xtablayout.XTabLayout tabs = me.getView().findViewById(R.id.tablayout);
        tabs.getTabAt(pager.getAdapter().getCount() - 1).select();
        Screens.idle();
        androidx.fragment.app.FragmentManager pages = me.getChildFragmentManager();
        // The page's first load is its refresh layout's auto refresh, which runs as the header animates.
        // The Me tab rebuilds its pages when its first profile answer lands: read the likes page it shows then.
        TestServer.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (androidx.fragment.app.Fragment f : pages.getFragments()) {
                RecyclerView list = f instanceof MeFavorFragment && f.getView() != null ? f.getView().findViewById(R.id.recycleview) : null;
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                    return true;
                }
            }
            return false;
        });
        // The tab's count is that of the albums the user liked, as the server holds them.
        long liked = TestServer.read(st -> st.albums.values().stream().filter(a -> !a.deleted && a.praises.containsKey(user.mid)).count());
        TestServer.await(() -> ("喜欢" + liked).contentEquals(Screens.find(tabs, "喜欢").getText()));
    }
}
