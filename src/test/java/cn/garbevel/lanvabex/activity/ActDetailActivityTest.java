package cn.garbevel.lanvabex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.AppServer;
import stubserver.Store;

/** Job 28: a campaign's detail page shows its name and the works and plays of the albums that joined it. */
@RunWith(RobolectricTestRunner.class)
public class ActDetailActivityTest {

    private AppServer server;
    private Store.Album album;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @After
    public void tearDown() {
        album.activityId = "";
    }

    @Test
    public void theDetailShowsTheCampaignAndItsWorks() throws Exception {
        album = server.store().albums.values().iterator().next();
        album.activityId = "1";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActDetailActivity.class).putExtra("activity_id", "1");
        ActDetailActivity act = Robolectric.buildActivity(ActDetailActivity.class, open).setup().get();
        TextView title = act.findViewById(R.id.mIvTitle);
        TestServer.await(() -> "晒晒我的家乡".equals(title.getText().toString()));
        assertEquals("作品1 | 播放" + album.views, ((TextView) act.findViewById(R.id.tv_act_number)).getText().toString());
    }
}
