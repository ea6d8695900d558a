package cn.garbevel.lanvabex.discover.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.Screens;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import stubserver.AppServer;
import stubserver.Store;

/** Job 17: the player page's like button likes the album and a second tap unlikes it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest {

    private AppServer server;
    private Store.Album album;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        album = server.store().publicAlbums(0).get(0);
    }

    private PlayerDetailActivity openPlayer() throws Exception {
        // As the recommend feed's tap does.
        PlayerDetailActivity.startPlayerDetail(RuntimeEnvironment.getApplication(), album.id, album.mid, album.id, album.tplId,
                "/v1/trends/recommend", "", "recommend", "", null, false, "recommendPage", "album", "", true);
        return Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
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
