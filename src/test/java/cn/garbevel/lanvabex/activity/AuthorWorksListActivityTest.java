/*
 * Checks that the campaign's author ranking opens an author's works page. Each test starts the
 * stub server, signs in, and seeds four new authors, each with one album in campaign 1. The
 * ranking's head adapter holds the top three and its main adapter the rest. So the test checks the
 * layout of the three head names and of the fourth author's row, then that author's works link and
 * its MID extra. Last, it taps the first author's name and builds the works page from the started
 * intent. The albums are removed after each test.
 */
package cn.garbevel.lanvabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import stubserver.Store;

/** An author on a campaign's author ranking opens the page of their works in the campaign. */
@RunWith(RobolectricTestRunner.class)
public class AuthorWorksListActivityTest {

    /**
     * Kept in creation order, so index 3 is the author with 7 plays, whose mid the works link must
     * carry.
     */
    private List<Store.Album> albums;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
        // Four new authors' albums are in the campaign, the first the most played, the fourth played 7 times.
        albums = TestServer.read(st -> Stream.of("江边的阿明", "周末去看海", "山脚的小芳", "河边的老李").map(nick -> {
            Store.Album a = st.newAlbum(st.newUser("author" + st.id(), "pw-123456", nick).mid);
            a.title = nick + "的影集";
            a.activityId = "1";
            // The first three get 1000 minus the store's album count at that moment, which stays
            // far above 7 while the store holds fewer than 993 albums, so the fourth author always
            // ranks last and falls into the lower list.
            a.views = nick.equals("河边的老李") ? 7 : 1000 - st.albums.size();
            return a;
        }).collect(Collectors.toList()));
    }

    @After
    public void tearDown() {
        // Each seeded album is removed through the store, so later rankings of campaign 1 count
        // none of this test's authors.
        albums.forEach(a -> TestServer.read(st -> st.albums.remove(a.id)));
    }

    @Test
    public void anAuthorsLinkListsTheirCampaignWorks() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthorListActivity.class).putExtra("ac_id", "1");
        AuthorListActivity rank = Robolectric.buildActivity(AuthorListActivity.class, open).setup().get();
        // Both counts must match: the four seeded authors split as three in the head list and one
        // below, so any other campaign-1 album in the store would fail this wait.
        TestServer.await(() -> rank.getMHeadAdapter().getData().size() == 3 && rank.getMAdapter().getData().size() == 1);
        Screens.idle();
        Screens.shot(rank, "AuthorListActivity-top3");
        // The top three's names stand apart, each in its own width.
        RecyclerView top = rank.getMHeadView().findViewById(R.id.mRlvHeadList);
        // Reused buffers for window positions: index 0 is x, index 1 is y.
        int[] a = new int[2], b = new int[2];
        // Checks the pairs (0,1) and (1,2): a name's left edge plus its width must end strictly
        // before the next name's left edge.
        for (int i = 0; i < 2; i++) {
            View name = top.getChildAt(i).findViewById(R.id.mTvUserName), next = top.getChildAt(i + 1).findViewById(R.id.mTvUserName);
            name.getLocationInWindow(a);
            next.getLocationInWindow(b);
            assertTrue("names run together", a[0] + name.getWidth() < b[0]);
        }
        // The fourth author's row under them is one line: rank, avatar, name, and the plays at its end.
        View fourth = ((RecyclerView) rank.findViewById(R.id.mRlvList)).getChildAt(1);
        // The views in their expected left-to-right order, so each neighbour pair can be compared
        // in the loop below.
        View[] line = {fourth.findViewById(R.id.mTvSerialNumber), fourth.findViewById(R.id.mIvUserHead), fourth.findViewById(R.id.mTvUserName), fourth.findViewById(R.id.mTvTotalPlayback)};
        assertEquals("4", ((TextView) line[0]).getText().toString());
        assertEquals("河边的老李", ((TextView) line[2]).getText().toString());
        assertEquals("7", ((TextView) line[3]).getText().toString());
        for (int i = 0; i < 3; i++) {
            line[i].getLocationInWindow(a);
            line[i + 1].getLocationInWindow(b);
            // Each view must end at or before the next one starts, and their vertical centres must
            // differ by less than 8 px. For example, heights 40 at y=100 and 48 at y=96 both
            // centre at 120, a difference of 0.
            assertTrue("not in one line", a[0] + line[i].getWidth() <= b[0] && Math.abs(a[1] + line[i].getHeight() / 2 - b[1] - line[i + 1].getHeight() / 2) < 8);
        }
        Screens.touch(fourth.findViewById(R.id.tv_wooks_view));
        // The works link only starts an activity; the test reads the started intent instead of
        // opening it.
        Intent fourthWorks = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthorWorksListActivity.class.getName(), fourthWorks.getComponent().getClassName());
        // The extra is a string, so the long mid is compared through String.valueOf.
        assertEquals(String.valueOf(albums.get(3).mid), fourthWorks.getStringExtra("MID"));
        TextView first = top.getChildAt(0).findViewById(R.id.mTvUserName);
        assertEquals("江边的阿明", first.getText().toString());
        Screens.touch(first);
        Intent works = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent started by tapping the first name is fed straight to Robolectric to build the
        // works page.
        AuthorWorksListActivity page = Robolectric.buildActivity(AuthorWorksListActivity.class, works).setup().get();
        // The page's adapter fills only after its server request returns, so the name and title
        // checks wait for it.
        TestServer.await(() -> page.adapter.getData().size() > 0);
        assertEquals("江边的阿明", page.userNameView.getText().toString());
        assertEquals("江边的阿明的影集", ((AuthorWorksBean.DataBean.ListBean) page.adapter.getData().get(0)).getTitle());
    }
}
