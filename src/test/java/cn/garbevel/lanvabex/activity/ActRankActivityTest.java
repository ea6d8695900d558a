package cn.garbevel.lanvabex.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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

/** Job 29: a campaign's rankings list the albums that joined it and their authors. */
@RunWith(RobolectricTestRunner.class)
public class ActRankActivityTest {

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
    public void thePraiseRankingListsTheCampaignsAlbums() throws Exception {
        album = server.store().albums.values().iterator().next();
        album.activityId = "1";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActRankActivity.class)
                .putExtra("actvity_id", "1").putExtra("rank_type", "praise");
        ActRankActivity act = Robolectric.buildActivity(ActRankActivity.class, open).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theAuthorRankingListsTheCampaignsAuthors() throws Exception {
        album = server.store().albums.values().iterator().next();
        album.activityId = "1";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthorListActivity.class).putExtra("ac_id", "1");
        AuthorListActivity act = Robolectric.buildActivity(AuthorListActivity.class, open).setup().get();
        TestServer.await(() -> act.getMHeadAdapter().getItemCount() == 1);
    }
}
