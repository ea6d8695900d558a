package cn.garbevel.lanvabex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.discover.fragments.DiscoverFragment;
import cn.garbevel.lanvabex.main.MainActivity;

/** Search albums and users from the hot words and the key word box; recent searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    private SearchMainActivity act;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
        // The user starts the program and touches the Discover tab's search icon, which reads 搜索 (the AB service's search variant).
        MainActivity main = Screens.coldStart();
        View icon = Screens.fragment(main.getSupportFragmentManager(), DiscoverFragment.class).getView().findViewById(R.id.iv_search);
        Screens.assertPictured(icon);
        Screens.touch(icon);
        act = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The first album on the album tab once the list's refresh has run (it starts and settles after a delay). */
    private String firstAlbum(String title) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView albums = act.getSupportFragmentManager().findFragmentByTag("SearchResultFragment")
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycleview);
        List<?> items = ((MultiTypeAdapter) albums.getAdapter()).getItems();
        TestServer.await(() -> !items.isEmpty() && ((PlayDetailBean.PlayerDetail) items.get(0)).getTitle().equals(title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return title;
    }

    @Test
    public void aHotWordSearchesItsAlbumsAndIsKeptAsARecentSearch() throws Exception {
        RecyclerView hot = act.findViewById(R.id.rv_search_hot);
        TestServer.await(() -> hot.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // All four hot words and the page's title show on the phone's screen.
        assertEquals(4, hot.getChildCount());
        assertTrue(cn.garbevel.lanvabex.Screens.find(act.findViewById(R.id.navigation_bar), "搜索").getWidth() > 0);
        cn.garbevel.lanvabex.Screens.shot(act, "SearchMainActivity");
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item).performClick();
        firstAlbum("春天的花园");
        RecyclerView recent = act.findViewById(R.id.view_recently_search_record).findViewById(R.id.rv_search_recent);
        assertEquals(1, recent.getAdapter().getItemCount());
        // Back on the search page (the user empties the key word), 最近搜索 stands above its list and 清空 empties it.
        ((TextView) act.findViewById(R.id.et_search_key)).setText("");
        Screens.idle();
        Screens.shot(act, "SearchMainActivityRecent");
        int[] title = new int[2], list = new int[2];
        Screens.find(act.findViewById(R.id.view_recently_search_record), "最近搜索").getLocationInWindow(title);
        recent.getLocationInWindow(list);
        assertTrue("最近搜索 below its list", title[1] < list[1]);
        View clear = act.findViewById(R.id.iv_history_search_delete);
        Screens.assertTouchable(clear);
        Screens.tap(clear);
        assertEquals(0, recent.getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithHitsShowsNoNoticeOfTheSearchBefore() throws Exception {
        ((TextView) act.findViewById(R.id.et_search_key)).setText("无此");
        Screens.tap(act.findViewById(R.id.tv_search_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<androidx.fragment.app.Fragment> tabs = act.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getChildFragmentManager().getFragments();
        View albums = tabs.get(0).getView(), users = tabs.get(1).getView();
        TestServer.await(() -> Screens.shows(albums, "没有找到“无此”相关影集") && Screens.shows(users, "没有找到“无此”相关用户"));
        // "看" finds an album (its story) and a user (its nick).
        ((TextView) act.findViewById(R.id.et_search_key)).setText("看");
        Screens.tap(act.findViewById(R.id.tv_search_btn));
        firstAlbum("海边的一天");
        TestServer.await(() -> Screens.shows(users, "周末看海"));
        assertFalse(Screens.shows(albums, "没有找到"));
        assertFalse(Screens.shows(users, "没有找到"));
    }

    @Test
    public void aSecondSearchStaysOnTheAlbumTab() throws Exception {
        ((TextView) act.findViewById(R.id.et_search_key)).setText("春天");
        act.findViewById(R.id.tv_search_btn).performClick();
        firstAlbum("春天的花园");
        ((TextView) act.findViewById(R.id.et_search_key)).setText("海边");
        act.findViewById(R.id.tv_search_btn).performClick();
        firstAlbum("海边的一天");
        assertEquals(0, ((ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void aKeyEnteredWhileTheLastSearchRunsIsSearched() throws Exception {
        // The server is slow to answer: the user searches 春天 and, before its answer lands, searches 看 instead.
        synchronized (TestServer.start().store()) {
            ((TextView) act.findViewById(R.id.et_search_key)).setText("春天");
            Screens.tap(act.findViewById(R.id.tv_search_btn));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ((TextView) act.findViewById(R.id.et_search_key)).setText("看");
            Screens.tap(act.findViewById(R.id.tv_search_btn));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // Both tabs show what 看 finds (an album by its story, a user by the nick).
        firstAlbum("海边的一天");
        View users = act.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getChildFragmentManager().getFragments().get(1).getView();
        TestServer.await(() -> Screens.shows(users, "周末看海"));
    }
}
