package app.discover3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.garbevel.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import stubserver.AppServer;
import stubserver.Store;

/**
 * Job 17: like and unlike an album, signed in as the password login leaves the session (the app's
 * base Application, which the app's settings read, until XngApplication comes into the build).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DiscoverApiPraiseTest {

    private AppServer server;
    private WxLoginBean.UserInfo me;

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        me = TestServer.signIn("demo", "demo123");
    }

    private String praise(Store.Album album, boolean favor) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        DiscoverApi.praise(String.valueOf(album.id), favor, album.id, album.mid, new RequestListener2<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean bean) {
                answer.set("ok");
            }

            @Override
            public void onError(String errorMsg) {
                answer.set("error " + errorMsg);
            }
        });
        TestServer.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void aLikeCountsOnTheAlbumAndAnUnlikeTakesItBack() throws Exception {
        Store.Album album = server.store().albums.values().iterator().next();
        assertTrue(praise(album, true).equals("ok"));
        assertTrue(album.praises.containsKey(me.getMid()));
        assertTrue(praise(album, false).equals("ok"));
        assertFalse(album.praises.containsKey(me.getMid()));
    }
}
