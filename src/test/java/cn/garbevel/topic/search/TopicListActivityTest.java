package cn.garbevel.topic.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

/** Job 27: pick a topic from the hot list (a search with no hits says so); a topic's detail and its albums, which a tap plays. */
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
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        Screens.shot(act, "TopicListActivity");
        // A search with no hits says nothing was found.
        Screens.touch(act.findViewById(R.id.topic_right_search));
        TopicListSearchActivity search = Screens.open(TopicListSearchActivity.class, act);
        Screens.touch(search.findViewById(R.id.topic_search_input_content));
        ((TextView) search.findViewById(R.id.topic_search_input_content)).setText("没有这个话题");
        Screens.touch(search.findViewById(R.id.topic_search));
        TestServer.await(() -> Screens.shows(search.findViewById(android.R.id.content), "没有找到相关话题"));
        Screens.shot(search, "TopicListSearchActivity");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("我的旅行", result.getStringExtra("topic_name"));
    }

    @Test
    public void aTopicsDetailShowsItsNameAndAlbums() throws Exception {
        // The newest public album is tagged with the topic for this test only.
        Store.Album album = TestServer.read(st -> st.publicAlbums(0).get(0));
        String was = album.subjectId;
        TestServer.read(st -> album.subjectId = "s2");
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", "s2");
            TopicDetailActivity act = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
            TextView title = act.findViewById(R.id.tv_topic_title);
            TestServer.await(() -> "家人团聚".equals(title.getText().toString()));
            ItemAdapter albums = (ItemAdapter) ((RecyclerView) act.findViewById(R.id.rv)).getAdapter();
            String id = String.valueOf(album.id);
            TestServer.await(() -> albums.getData().stream().anyMatch(item -> id.equals(((ItemBean) item).getAlbum_id())));
            // A tap on the album plays it.
            int at = 0;
            while (!id.equals(((ItemBean) albums.getData().get(at)).getAlbum_id())) {
                at++;
            }
            Screens.row(act.findViewById(R.id.rv), at).performClick();
            Intent player = Screens.next(act);
            assertEquals(PlayerDetailActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(id, player.getStringArrayExtra("player_album_msg")[2]);
        } finally {
            TestServer.read(st -> album.subjectId = was);
        }
    }
}
