/*
 * Opens the following or followers list from a profile through list(). That helper starts
 * PersonMainActivity from the application, checks both navigation bars sit on top, taps a count
 * and opens the next activity. The first test seeds the store so demo follows lin, then unfollows
 * from the first row and waits for the server to drop the follow. tearDown removes the follow
 * whether or not the test did, so the seed does not carry into other tests.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;

/** The following and followers lists, opened from a profile; unfollow from the list. */
@RunWith(RobolectricTestRunner.class)
public class SubFansActivityTest {

    private long me;
    private long lin;

    @Before
    public void setUp() throws Exception {
        Screens.server();
        me = TestServer.signIn("demo", "demo123").getMid();
        lin = TestServer.read(st -> st.byName("lin").mid);
    }

    @After
    public void tearDown() {
        // Runs even when the test already unfollowed; removing an absent entry leaves the set as
        // it is.
        TestServer.read(st -> st.users.get(me).following.remove(lin));
    }

    /** Opens the profile of mid and taps its following (ll_follow) or followers (ll_fans) count. */
    private SubFansActivity list(long mid, int count) throws Exception {
        PersonMainActivity.startWithMid(RuntimeEnvironment.getApplication(), mid);
        PersonMainActivity profile = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.assertOnTop(profile.findViewById(R.id.navigation_bar));
        profile.findViewById(count).performClick();
        SubFansActivity page = Screens.open(Screens.next(profile));
        Screens.assertOnTop(page.findViewById(R.id.subfans_nv));
        return page;
    }

    @Test
    public void myFollowingListUnfollowsFromItsRow() throws Exception {
        TestServer.read(st -> {
            // The follow time is stored beside the set entry; the lambda returns add's boolean
            // because read needs a value.
            st.users.get(me).followedAt.put(lin, st.now());
            return st.users.get(me).following.add(lin);
        });
        SubFansActivity page = list(me, R.id.ll_follow);
        RecyclerView rows = page.findViewById(R.id.sub_fans_rv);
        // Rows load asynchronously: wait for any child, then settle so their text is bound before
        // it is searched.
        TestServer.await(() -> rows.getChildCount() > 0);
        Screens.settle();
        assertTrue(Screens.shows(rows, "林间小溪"));
        // Taps the unfollow control on the first row; the test then waits for the server, not the
        // page.
        rows.getChildAt(0).findViewById(R.id.item_fans_unfollow_tv).performClick();
        TestServer.await(() -> !TestServer.read(st -> st.users.get(me).following.contains(lin)));
    }

    @Test
    public void aUserWithoutFansShowsTheEmptyText() throws Exception {
        // lin's followers list: with no fans the list still shows a row holding the empty text, so
        // the wait for a child ends.
        SubFansActivity page = list(lin, R.id.ll_fans);
        RecyclerView rows = page.findViewById(R.id.sub_fans_rv);
        TestServer.await(() -> rows.getChildCount() > 0);
        Screens.settle();
        assertTrue(Screens.shows(rows, "还没有粉丝"));
    }
}
