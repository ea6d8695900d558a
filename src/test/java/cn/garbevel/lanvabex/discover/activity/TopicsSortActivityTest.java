/*
 * Drives the tab-sort flow against the stub server as the signed-in demo account. It captures the
 * sort list's topic ids before the drag and builds the expected saved order from them. The result
 * is then compared with what the server stored.
 */
package cn.garbevel.lanvabex.discover.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.discover.adapter.TopicsSortAdapter;
import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import cn.garbevel.lanvabex.main.MainActivity;
import touch.TopicsDragCallback;

/** The tab-sort button opens the sort screen; a drag and "done" save the new order on the server. */
@RunWith(RobolectricTestRunner.class)
public class TopicsSortActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @Test
    public void aDraggedTopicIsSavedInItsNewPlace() throws Exception {
        long mid = TestServer.signIn("demo", "demo123").getMid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoverSecondFragment tabs = Screens.fragment(main.getSupportFragmentManager(), DiscoverSecondFragment.class);
        // Waits until the pager holds more than two pages, so the topics have loaded before the
        // sort button is tapped.
        TestServer.await(() -> tabs.getView() != null && ((androidx.viewpager.widget.ViewPager) tabs.getView().findViewById(R.id.view_pager)).getAdapter().getCount() > 2);
        tabs.getView().findViewById(R.id.rl_right).performClick();
        Intent sort = shadowOf(main).getNextStartedActivity();
        TopicsSortActivity screen = Screens.open(sort);
        RecyclerView list = screen.findViewById(R.id.recycleview);
        TopicsSortAdapter adapter = (TopicsSortAdapter) list.getAdapter();
        // Ids are captured before the drag, because onMove reorders the adapter's items.
        long[] before = adapter.getItems().stream().mapToLong(t -> t.getId()).toArray();
        // The drag ItemTouchHelper reports: the third tab dropped on the second.
        new TopicsDragCallback(adapter).onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        screen.findViewById(R.id.btn_complete).performClick();
        TestServer.await(() -> screen.isFinishing());
        long[] saved = TestServer.read(st -> st.users.get(mid).topicOrder);
        // Clears the stored order after reading it, so it does not carry into later tests.
        TestServer.read(st -> st.users.get(mid).topicOrder = null);
        // The saved order leads with the intent's followId, then the listed topics. With before
        // {a,b,c,d} and followId f, the copy gives {f,a,b,c,d}. Swapping slots 2 and 3 then gives
        // {f,a,c,b,d}.
        long[] expected = new long[before.length + 1];
        // If the intent lacks followId, this is -1 and the comparison fails.
        expected[0] = sort.getIntExtra("followId", -1);
        System.arraycopy(before, 0, expected, 1, before.length);
        expected[2] = before[2];
        expected[3] = before[1];
        assertArrayEquals(expected, saved);
        assertEquals(3, shadowOf(screen).getResultCode());
    }
}
