package cn.garbevel.lanvabex.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import cn.garbevel.topic.view.TopicDetailActivity;
import stubserver.AppServer;
import stubserver.Store;

/** Job 16: the player page shows the album the feed opened and its topic's tag opens the topic; job 17: its like button likes and unlikes. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest {

    private AppServer server;
    private Store.Album album;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        album = server.store().publicAlbums(0).get(0);
        // The video player's MediaPlayer prepares any stream as a 10 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    private PlayerDetailActivity openPlayer() throws Exception {
        // As the recommend feed's tap does.
        PlayerDetailActivity.startPlayerDetail(RuntimeEnvironment.getApplication(), album.id, album.mid, album.id, album.tplId,
                "/v1/trends/recommend", "", "recommend", "", null, false, "recommendPage", "album", "", true);
        return Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePlayerShowsTheAlbumAndCountsAPlay() throws Exception {
        album = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> !a.subjectId.isEmpty()).findFirst().get());
        long views = album.views;
        PlayerDetailActivity player = openPlayer();
        TextView title = player.findViewById(R.id.player_detail_bottom_title);
        TestServer.await(() -> title.getText().length() > 0);
        assertEquals(album.title, title.getText().toString());
        assertTrue(album.views > views);
        // Its topic's tag opens the topic's page.
        ((View) player.findViewById(R.id.topic_tag_tv).getParent()).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(album.subjectId, open.getStringExtra("topic_id"));
    }

    @Test
    public void theLikeButtonLikesAndATapAgainUnlikes() throws Exception {
        WxLoginBean.UserInfo me = TestServer.signIn("demo", "demo123");
        PlayerDetailActivity player = openPlayer();
        player.findViewById(R.id.player_detail_right_thubm_ll).performClick();
        TestServer.await(() -> album.praises.containsKey(me.getMid()));
        Screens.settle();
        player.findViewById(R.id.player_detail_right_thubm_ll).performClick();
        TestServer.await(() -> !album.praises.containsKey(me.getMid()));
        assertFalse(album.praises.containsKey(me.getMid()));
    }
}
