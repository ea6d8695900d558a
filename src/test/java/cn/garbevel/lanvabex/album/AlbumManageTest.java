package cn.garbevel.lanvabex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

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
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** On my works page the questionnaire is answered or closed; an album's menu makes it private, then deletes it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumManageTest {
    private long mid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // A user of the test's own: the questionnaire is the user's until answered.
        String name = "w" + System.nanoTime();
        mid = TestServer.read(st -> st.newUser(name, "pw-123456", "")).mid;
        TestServer.signIn(name, "pw-123456");
    }

    /** Opens the Me tab of the main screen: its works list once it lists the album (the favor tab's guide, shown once, tapped away). */
    private static RecyclerView works(MainActivity home, long albumId) throws Exception {
        home.findViewById(R.id.activity_home_me).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = worksPage(home.getSupportFragmentManager()).getView().findViewById(R.id.recycleview);
        TestServer.await(() -> rowOf(list, albumId) >= 0);
        if (Screens.shows(home.getWindow().getDecorView(), home.getString(R.string.me_favor_guide))) {
            Screens.tapText(home.getWindow().getDecorView(), home.getString(R.string.me_favor_guide));
        }
        return list;
    }

    /** The questionnaire reply the server keeps for the user, or null. */
    private JsonObject reply() {
        return TestServer.read(st -> st.npsReplies.getOrDefault(mid, Map.of()).get(Store.str(st.data.getAsJsonObject("questionnaire"), "id")));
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

    /** The row's view with the id, the list scrolled on from the row's end until the view's top shows (a row with the questionnaire is higher than the list). */
    private static View shown(RecyclerView list, int row, int id) {
        View view = shown(list, row).findViewById(id);
        int[] at = new int[2], top = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(top);
        list.scrollBy(0, Math.min(0, at[1] - top[1]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return view;
    }

    @Test
    public void anAlbumIsMadePrivateThenDeleted() throws Exception {
        Store.Album album = TestServer.read(st -> {
            Store.Album a = st.newAlbum(mid);
            a.title = "秋天";
            a.tplId = 202;
            a.isPublic = 1;
            return a;
        });
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = works(home, album.id);
        AlbumFragment works = worksPage(home.getSupportFragmentManager());
        // In the Me tab the works page is its list: no bar (the page shows it for another user's works only when asked) and no button above it.
        int[] page = new int[2], rows = new int[2];
        works.getView().getLocationInWindow(page);
        list.getLocationInWindow(rows);
        assertEquals(page[1], rows[1]);
        // The row names the template the album was made with (the server's template 202).
        assertEquals("模板：节日祝福", ((android.widget.TextView) shown(list, rowOf(list, album.id), R.id.tv_tpl)).getText().toString());
        // The newest album carries the questionnaire: a score brings its follow-up question, 提交 sends the answer.
        View score = shown(list, rowOf(list, album.id), R.id.nps_score_sw);
        Screens.shot(home, "AlbumFragment");
        Screens.touch(Screens.find(score, "9"));
        assertTrue(Screens.shows(list, "你最喜欢哪些地方？"));
        Screens.touch(shown(list, rowOf(list, album.id), R.id.nps_submit_btn));
        TestServer.await(() -> reply() != null && reply().get("submit").getAsBoolean());
        assertEquals("[9]", reply().getAsJsonArray("answer").get(0).getAsJsonObject().get("select_nos").toString());

        // The next start lists the album without it: a made album shows neither the questionnaire's buttons nor those of the making overlay.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = works(home, album.id);
        int row = rowOf(list, album.id);
        View item = shown(list, row);
        for (String word : new String[]{"取消", "提交", "返回"}) {
            assertFalse(word, Screens.shows(item, word));
        }

        // The server's menu offers the other state: a public album's item is "设为私密".
        menu(list, row, "设为私密");
        TestServer.await(() -> TestServer.read(st -> album.isPublic == 0));

        menu(list, row, "删除");
        Screens.tap(Screens.dialogButton("确定"));
        TestServer.await(() -> TestServer.read(st -> album.deleted));
        assertEquals(0, album.isPublic);
    }

    @Test
    public void aScoreIsKeptUntilTheQuestionnaireIsClosed() throws Exception {
        // A private album: the feeds of other tests list no album of this one.
        Store.Album album = TestServer.read(st -> {
            Store.Album a = st.newAlbum(mid);
            a.title = "冬天";
            a.isPublic = 0;
            return a;
        });
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = works(start.get(), album.id);
        Screens.touch(Screens.find(shown(list, rowOf(list, album.id), R.id.nps_score_sw), "3"));
        // The user leaves the app: the answer so far is sent and kept.
        start.pause().stop();
        TestServer.await(() -> reply() != null);
        assertEquals("[3]", reply().getAsJsonArray("answer").get(0).getAsJsonObject().get("select_nos").toString());
        assertFalse(reply().get("submit").getAsBoolean());

        // The next start shows it with the score's follow-up question; 取消 closes it for good.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = works(home, album.id);
        assertTrue(Screens.shows(list, "哪些地方让你不满意？"));
        View cancel = shown(list, rowOf(list, album.id), R.id.nps_cancel_btn);
        Screens.touch(cancel);
        TestServer.await(() -> reply().get("cancel").getAsBoolean());
        assertFalse(cancel.isShown());
        list = works(Robolectric.buildActivity(MainActivity.class).setup().get(), album.id);
        assertFalse(Screens.shows(shown(list, rowOf(list, album.id)), "取消"));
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
