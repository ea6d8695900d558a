/*
 * Tests the topic picker and the topic detail screen against the test server while signed in as
 * demo. The first test waits for three hot topics in TopicListActivity and searches in
 * TopicListSearchActivity, once with no hits and once with one. It then goes back and checks that
 * picking the first hot topic sets RESULT_OK with the topic's name. The second test tags the
 * newest public album with topic s2 and opens TopicDetailActivity. It checks the order of the bar,
 * title, introduction and album list, then taps the album to start PlayerDetailActivity, and
 * finally restores the album's subjectId.
 */
package cn.garbevel.topic.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.ItemAdapter;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.topic.bean.ItemBean;
import cn.garbevel.topic.view.TopicDetailActivity;
import stubserver.AppServer;
import stubserver.Store;

/** Pick a topic from the hot list (a search with no hits says so); a topic's detail and its albums, which a tap plays. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void aTopicPickedFromTheHotListGoesBackToTheCaller() throws Exception {
        TopicListActivity act = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.topic_list_recyclerview);
        // The list loads without the test being able to join it, so the adapter count is awaited
        // first; after idling, all three topics have rows.
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        // One bar at the top: 返回, the title and 搜索.
        Screens.assertPictured(act.findViewById(R.id.topic_iv_back));
        Screens.assertOnTop(act.findViewById(R.id.topic_iv_back));
        Screens.assertOnTop(Screens.find(list.getRootView(), "选择话题"));
        Screens.assertOnTop(act.findViewById(R.id.topic_right_search));
        Screens.shot(act, "TopicListActivity");
        // A search with no hits says nothing was found; one with hits shows them from the list's top.
        Screens.touch(act.findViewById(R.id.topic_right_search));
        TopicListSearchActivity search = Screens.open(TopicListSearchActivity.class, act);
        TextView input = search.findViewById(R.id.topic_search_input_content);
        Screens.touch(input);
        input.setText("没有这个话题");
        Screens.touch(search.findViewById(R.id.topic_search));
        // The no-hits text is looked for under the whole content view, not in a particular view.
        TestServer.await(() -> Screens.shows(search.findViewById(android.R.id.content), "没有找到相关话题"));
        input.setText("旅行");
        Screens.touch(search.findViewById(R.id.topic_search));
        RecyclerView found = search.findViewById(R.id.topic_list_search_recyclerview);
        // Both visibility and a count of one are awaited, because the list view exists before the
        // hits arrive.
        TestServer.await(() -> found.isShown() && found.getAdapter().getItemCount() == 1);
        Screens.idle();
        Screens.shot(search, "TopicListSearchActivity");
        View bar = (View) input.getParent();
        // The first result must start right below the input bar: its top is the list container's
        // top plus the row's top inside the list, so a container at 120 with a row at 0 matches a
        // bar bottom of 120, and any gap or scroll offset breaks the equality.
        assertEquals(bar.getBottom(), ((View) found.getParent()).getTop() + found.getChildAt(0).getTop());
        Screens.assertTouchable(found.getChildAt(0));
        Screens.touch(search.findViewById(R.id.topic_search_iv_back));
        assertTrue(search.isFinishing());
        // Back on the hot list, the tap on the first topic is what sets the list activity's
        // result.
        Screens.touch(list.getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        // 我的旅行 is the name of the first hot topic.
        assertEquals("我的旅行", result.getStringExtra("topic_name"));
    }

    @Test
    public void aTopicsDetailShowsItsNameAndAlbums() throws Exception {
        // The newest public album is tagged with the topic for this test only.
        Store.Album album = TestServer.read(st -> st.publicAlbums(0).get(0));
        // The album's original topic is kept so that the finally block can put it back.
        String was = album.subjectId;
        // The field is set on the object the store returned, inside read, so the server reports
        // this album under s2.
        TestServer.read(st -> album.subjectId = "s2");
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", "s2");
            TopicDetailActivity act = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
            TextView title = act.findViewById(R.id.tv_topic_title);
            // 家人团聚 is the name the server gives topic s2; it appearing as the title shows that the
            // topic's details have loaded.
            TestServer.await(() -> "家人团聚".equals(title.getText().toString()));
            ItemAdapter albums = (ItemAdapter) ((RecyclerView) act.findViewById(R.id.rv)).getAdapter();
            String id = String.valueOf(album.id);
            // The album is matched by id anywhere in the list, since other albums in s2 may come
            // before it.
            TestServer.await(() -> albums.getData().stream().anyMatch(item -> id.equals(((ItemBean) item).getAlbum_id())));
            // Under the status bar's spacer the bar (返回, the topic's name, 分享), then the topic's title and introduction, then its albums; no app label.
            Screens.idle();
            Screens.shot(act, "TopicDetailActivity");
            Screens.assertPictured(act.findViewById(R.id.btn_back));
            View bar = (View) act.findViewById(R.id.btn_back).getParent();
            // The bar's top must meet the status spacer's bottom exactly, with nothing between
            // them.
            assertEquals(act.findViewById(R.id.view_status).getBottom(), bar.getTop());
            assertTrue(Screens.shows(bar, "家人团聚") && Screens.shows(bar, act.getString(R.string.lbl_share)));
            RecyclerView list = act.findViewById(R.id.rv);
            // The introduction ends at or above the list's container, so the albums come after the
            // topic's text.
            assertTrue(act.findViewById(R.id.tv_topic_introduction).getBottom() <= ((View) list.getParent()).getTop());
            assertFalse(Screens.shows(title.getRootView(), act.getString(R.string.app_name)));
            Screens.assertTouchable(act.findViewById(R.id.btn_participate));
            Screens.assertTouchable(act.findViewById(R.id.btn_publishvideo));
            // A tap on the album plays it.
            int at = 0;
            // Finds the album's adapter position; the await above ensures it is in the data, so
            // the loop stops.
            while (!id.equals(((ItemBean) albums.getData().get(at)).getAlbum_id())) {
                at++;
            }
            // findViewByPosition returns only a row that is laid out, so the test relies on the
            // album being among the rows on screen.
            Screens.touch(list.getLayoutManager().findViewByPosition(at));
            Intent player = Screens.next(act);
            assertEquals(PlayerDetailActivity.class.getName(), player.getComponent().getClassName());
            // Index 2 of player_album_msg holds the album id, the same position album_id takes in
            // the push link test's array.
            assertEquals(id, player.getStringArrayExtra("player_album_msg")[2]);
        } finally {
            // Restores the original topic even when an assertion fails, so other tests see the
            // album as it was.
            TestServer.read(st -> album.subjectId = was);
        }
    }
}
