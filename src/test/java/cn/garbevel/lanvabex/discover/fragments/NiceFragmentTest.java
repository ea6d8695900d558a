package cn.garbevel.lanvabex.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** The picks tab lists the albums, each once however far it is pulled, and the liked ones, yesterday's best first; its daily-best (each day's most liked), hand-picked and rankings entries open pages that list them; each ranking counts its own period's liked albums. */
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
        // Albums of the test's own: the first liked twice yesterday, the second once yesterday and three times the day before.
        long day = 86_400_000L, now = System.currentTimeMillis();
        Store.Album[] best = TestServer.read(st -> {
            long by = st.newUser("best" + System.nanoTime(), "pw-123456", "").mid;
            Store.Album y = st.newAlbum(by), d = st.newAlbum(by);
            y.title = "昨日" + y.id;
            d.title = "前日" + d.id;
            for (int i = 0; i < 6; i++) {
                (i < 2 ? y : d).praises.put(st.newUser("fan" + System.nanoTime(), "pw-123456", "").mid, now - (i < 3 ? 1 : 2) * day);
            }
            return new Store.Album[]{y, d};
        });
        java.util.function.LongFunction<String> label = t -> new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(t)) + "最佳";
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        View tabs = Screens.fragment(((MainActivity) main).getSupportFragmentManager(), DiscoverSecondFragment.class).getView();
        Screens.tapTab(tabs.findViewById(R.id.tab_layout), "精选");
        RecyclerView picks = Screens.fragment(((MainActivity) main).getSupportFragmentManager(), NiceFragment.class).getView().findViewById(R.id.nice_recycleview);
        TestServer.await(() -> Screens.shows(picks, best[0].title));
        // Yesterday's best, the first row, is the album most liked yesterday, so labelled; it leaves room on the screen for the row under it.
        assertTrue(Screens.shows(rowShowing(picks, best[0].title), label.apply(now - day)));
        Screens.shot(main, "NiceFragment");
        assertTrue("the first row leaves no room for the next", picks.getChildCount() > 1 && picks.getChildAt(1).getBottom() <= picks.getHeight());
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
        // The daily bests: each day's most liked album, labelled with its day.
        TestServer.await(() -> Screens.shows(daily, best[1].title));
        assertTrue(Screens.shows(rowShowing(daily, best[0].title), label.apply(now - day)));
        assertTrue(Screens.shows(rowShowing(daily, best[1].title), label.apply(now - 2 * day)));
        tapText(picks, "更多精选");
        View handPicked = open(main);
        TestServer.await(() -> Screens.shows(handPicked, best[0].title));
        // An author of the test's own, whose albums were liked 2, 20 and 200 days ago.
        String ranked = TestServer.read(st -> {
            Store.User u = st.newUser("ranked" + System.nanoTime(), "pw-123456", "排行" + System.nanoTime());
            long fan = st.newUser("fan" + System.nanoTime(), "pw-123456", "").mid;
            for (int days : new int[]{2, 20, 200}) {
                Store.Album a = st.newAlbum(u.mid);
                a.title = "上榜" + a.id;
                a.praises.put(fan, System.currentTimeMillis() - days * 86_400_000L);
            }
            return u.nick;
        });
        tapText(picks, "排行榜");
        androidx.fragment.app.FragmentActivity rankings = (androidx.fragment.app.FragmentActivity) Screens.open(Screens.next(main));
        View ranks = rankings.getWindow().getDecorView();
        TestServer.await(() -> Screens.shows(ranks, author));
        // The week's ranking counts the author's albums liked in its week, the month's in its month, the total all of them;
        // the tab shown is the one in red, 周榜 from the start.
        String[] periods = {"周榜", "月榜", "总榜"};
        int red = rankings.getResources().getColor(R.color.color_FF4343);
        assertEquals(red, Screens.find(ranks, "周榜").getCurrentTextColor());
        for (int i = 0; i < periods.length; i++) {
            Screens.assertTouchable(Screens.find(ranks, periods[i]));
            Screens.tap(Screens.find(ranks, periods[i]));
            Screens.settle();
            for (String p : periods) {
                assertEquals(periods[i] + " shown, " + p + " red", p.equals(periods[i]), Screens.find(ranks, p).getCurrentTextColor() == red);
            }
            assertEquals(periods[i], "佳作" + (i + 1) + "个", niceCount(rankings, ranked));
        }
        Screens.shot(rankings, "NiceRankingsActivity");
        // The title bar's help and back show their words; back leaves the rankings.
        Screens.assertPictured(rankings.findViewById(R.id.iv_help_icon));
        Screens.assertPictured(rankings.findViewById(R.id.iv_back));
        Screens.touch(rankings.findViewById(R.id.iv_back));
        assertTrue(rankings.isFinishing());
    }

    /** What the shown ranking says of the author: the count beside the nick, in a top slot or in the author's row. */
    private static String niceCount(androidx.fragment.app.FragmentActivity rankings, String nick) {
        View page = null;
        for (androidx.fragment.app.Fragment f : rankings.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                page = f.getView();
            }
        }
        RecyclerView rows = page.findViewById(R.id.rv_list);
        java.util.List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) rows.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (nick.equals(((cn.garbevel.lanvabex.discover.bean.NiceRankingsSubBean) items.get(i)).getNick())) {
                Screens.row(rows, i);
            }
        }
        return Screens.find((View) Screens.find(page, nick).getParent(), "佳作").getText().toString();
    }

    private static View open(Activity from) throws Exception {
        return Screens.open(Screens.next(from)).getWindow().getDecorView();
    }

    /** The row of the list under root that shows text. */
    private static View rowShowing(View root, String text) {
        View v = Screens.find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the first row's view with this id (the rows that carry one). */
    private static void tap(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                Screens.assertTouchable(v);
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
