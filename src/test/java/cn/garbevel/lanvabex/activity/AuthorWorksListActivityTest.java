package cn.garbevel.lanvabex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.activity.bean.AuthorListBean;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import stubserver.Store;

/** Job 29: an author on a campaign's author ranking opens the page of their works in the campaign. */
@RunWith(RobolectricTestRunner.class)
public class AuthorWorksListActivityTest {

    private Store.Album album;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
        album = TestServer.read(st -> st.albums.values().iterator().next());
        TestServer.read(st -> album.activityId = "1");
    }

    @After
    public void tearDown() {
        TestServer.read(st -> album.activityId = "");
    }

    @Test
    public void anAuthorsLinkListsTheirCampaignWorks() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthorListActivity.class).putExtra("ac_id", "1");
        AuthorListActivity rank = Robolectric.buildActivity(AuthorListActivity.class, open).setup().get();
        TestServer.await(() -> rank.getMHeadAdapter().getData().size() == 1);
        new AuthorListItemLinkHandler(rank).onAuthorClick((AuthorListBean.DataBean.ListBean) rank.getMHeadAdapter().getData().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent works = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthorWorksListActivity page = Robolectric.buildActivity(AuthorWorksListActivity.class, works).setup().get();
        TestServer.await(() -> page.adapter.getData().size() > 0);
        String nick = TestServer.read(st -> st.users.get(album.mid).nick);
        assertEquals(nick, page.userNameView.getText().toString());
        assertEquals(album.title, ((AuthorWorksBean.DataBean.ListBean) page.adapter.getData().get(0)).getTitle());
    }
}
