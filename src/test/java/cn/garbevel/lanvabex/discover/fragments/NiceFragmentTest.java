package cn.garbevel.lanvabex.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.main.MainActivity;
import stubserver.Store;

/** Job 15: the picks tab lists the albums, each once however far it is pulled, and the liked ones; its daily-best, hand-picked and rankings entries open pages that list them. */
@RunWith(RobolectricTestRunner.class)
public class NiceFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @Test
    public void thePicksTabAndItsPagesListTheLikedAlbum() throws Exception {
        Store.Album liked = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> !a.praises.isEmpty()).findFirst().get());
        String author = TestServer.read(st -> st.users.get(liked.mid).nick);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        View tabs = Screens.fragment(((MainActivity) main).getSupportFragmentManager(), DiscoverSecondFragment.class).getView();
        Screens.tapTab(tabs.findViewById(R.id.tab_layout), "精选");
        RecyclerView picks = Screens.fragment(((MainActivity) main).getSupportFragmentManager(), NiceFragment.class).getView().findViewById(R.id.nice_recycleview);
        TestServer.await(() -> Screens.shows(picks, liked.title));
        // Pulling up at the end of the list loads the next page until the server says there is none.
        long albums = TestServer.read(st -> (long) st.publicAlbums(0).size());
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = (com.scwang.smartrefresh.layout.SmartRefreshLayout) picks.getParent();
        for (int i = 0; i <= albums / 5; i++) {
            more.autoLoadMore();
            Screens.settle();
        }
        assertEquals(albums, ((me.drakeet.multitype.MultiTypeAdapter) picks.getAdapter()).getItems().stream()
                .filter(cn.garbevel.lanvabex.discover.bean.NiceBean.DataBean.ListBean.class::isInstance).count());
        tap(picks, R.id.tv_more_nice);
        View daily = open(main);
        TestServer.await(() -> Screens.shows(daily, liked.title));
        tapText(picks, "更多精选");
        View handPicked = open(main);
        TestServer.await(() -> Screens.shows(handPicked, liked.title));
        tapText(picks, "排行榜");
        View ranks = open(main);
        TestServer.await(() -> Screens.shows(ranks, author));
    }

    private static View open(Activity from) throws Exception {
        return Screens.open(Screens.next(from)).getWindow().getDecorView();
    }

    /** Taps the first row's view with this id (the rows that carry one). */
    private static void tap(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + id);
    }

    /** Scrolls the list until a row shows text, and taps that text. */
    private static void tapText(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            TextView v = Screens.find(list, text);
            if (v != null) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
