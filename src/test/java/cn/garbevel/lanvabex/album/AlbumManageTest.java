package cn.garbevel.lanvabex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Job 41: on my works page an album's menu makes it private, then deletes it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumManageTest {
    private long mid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    static AlbumFragment worksPage(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            AlbumFragment found = f instanceof AlbumFragment ? (AlbumFragment) f : worksPage(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the album's more menu and picks the item with the given title. */
    private static void menu(RecyclerView list, int row, String item) {
        View more = Screens.find(shown(list, row), "更多");
        Screens.assertTouchable(more);
        Screens.tapText(more, "更多");
        Screens.tap(Screens.dialogButton(item));
    }

    /** The row as the list shows it scrolled on to the row's end (its toolbar; the works page is lower than a row). */
    private static View shown(RecyclerView list, int row) {
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = list.getLayoutManager().findViewByPosition(row);
        list.scrollBy(0, Math.max(0, item.getBottom() - list.getHeight()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return item;
    }

    @Test
    public void anAlbumIsMadePrivateThenDeleted() throws Exception {
        Store.Album album = TestServer.read(st -> {
            Store.Album a = st.newAlbum(mid);
            a.title = "秋天";
            a.isPublic = 1;
            return a;
        });
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.activity_home_me).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlbumFragment works = worksPage(home.getSupportFragmentManager());
        RecyclerView list = works.getView().findViewById(R.id.recycleview);
        int[] row = {-1};
        TestServer.await(() -> (row[0] = rowOf(list, album.id)) >= 0);
        // The favor tab's guide covers the screen once; a tap on it takes it away.
        Screens.tapText(home.getWindow().getDecorView(), home.getString(R.string.me_favor_guide));
        // In the Me tab the works page is its list: no bar (the page shows it for another user's works only when asked) and no button above it.
        int[] page = new int[2], rows = new int[2];
        works.getView().getLocationInWindow(page);
        list.getLocationInWindow(rows);
        assertEquals(page[1], rows[1]);
        // A made album shows neither the questionnaire's buttons nor those of the making overlay.
        View item = shown(list, row[0]);
        Screens.shot(home, "AlbumFragment");
        for (String word : new String[]{"取消", "提交", "返回"}) {
            assertFalse(word, Screens.shows(item, word));
        }

        // The server's menu offers the other state: a public album's item is "设为私密".
        menu(list, row[0], "设为私密");
        TestServer.await(() -> TestServer.read(st -> album.isPublic == 0));

        menu(list, row[0], "删除");
        Screens.tap(Screens.dialogButton("确定"));
        TestServer.await(() -> TestServer.read(st -> album.deleted));
        assertEquals(0, album.isPublic);
    }

    static int rowOf(RecyclerView list, long albumId) {
        if (list.getAdapter() == null) {
            return -1;
        }
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AlbumBean.DataBean.ListBean
                    && ((AlbumBean.DataBean.ListBean) items.get(i)).getAlbum_id() == albumId) {
                return i;
            }
        }
        return -1;
    }
}
