/*
 * Checks the city tab of the discover screen against the test server. The test builds the main
 * activity, picks the city tab, opens the picker from the header's location row and clicks a city
 * row. It then reads the account's region from the server store and hands the picker's result back
 * to the paused main activity. Finally it compares the tab's new list with the store's public
 * albums, and a finally block resets the region so the change does not carry over to other tests.
 */
package cn.garbevel.lanvabex.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import cn.garbevel.lanvabex.discover.fragments.RegionRecommendFragment;
import cn.garbevel.lanvabex.main.MainActivity;
import stubserver.Store;

/** The city tab shows the located city; its header opens the picker, and a pick switches the account's region and the tab, which lists that city's albums. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @Test
    public void aCityPickedFromTheCityTabSwitchesTheRegion() throws Exception {
        // The member id is kept so this user's region can be read, and later reset, in the store.
        long mid = TestServer.signIn("demo", "demo123").getMid();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        Screens.settle();
        View tabs = Screens.fragment(main.getSupportFragmentManager(), DiscoverSecondFragment.class).getView();
        Screens.tapTab(tabs.findViewById(R.id.tab_layout), "同城");
        RegionRecommendFragment region = Screens.fragment(main.getSupportFragmentManager(), RegionRecommendFragment.class);
        RecyclerView feed = region.getView().findViewById(R.id.recommend_recycleview);
        TestServer.await(() -> Screens.shows(feed, "自动定位：北京"));
        // Position 0 of the feed is the location header, and its next arrow opens the city picker.
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_city_location_next).performClick();
        Intent open = Screens.next(main);
        // Pausing and stopping the main activity mirrors it going to the background while the
        // picker is in front.
        home.pause().stop();
        CityActivity picker = Screens.open(open);
        RecyclerView cities = picker.findViewById(R.id.rv_recycleview);
        TestServer.await(() -> Screens.shows(cities, "上海"));
        // Clicks the city text in every laid-out row that shows the wanted city; rows not
        // currently bound are not checked.
        for (int i = 0; i < cities.getChildCount(); i++) {
            View row = cities.getChildAt(i);
            if (Screens.shows(row, "上海")) {
                row.findViewById(R.id.tv_city).performClick();
            }
        }
        // Waiting until the picker is finishing orders the store read after the pick has been
        // handled.
        TestServer.await(picker::isFinishing);
        int saved = TestServer.read(st -> st.users.get(mid).region);
        try {
            assertEquals(102, saved);
            // The picker's answer goes back to the city tab, whose title becomes the city.
            shadowOf(main).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // The result is delivered while the activity is stopped, and resuming afterwards lets
            // the tab apply it, as a real return would.
            home.start().resume();
            Screens.settle();
            assertTrue(Screens.shows((ViewGroup) tabs.findViewById(R.id.tab_layout), "上海"));
            // and the tab (a new page of it) lists that city's albums.
            RecyclerView shown = Screens.fragment(main.getSupportFragmentManager(), RegionRecommendFragment.class).getView().findViewById(R.id.recommend_recycleview);
            // For each public album on the first page, the album must be shown exactly when its
            // region is 102, with its title as the failure message.
            for (Store.Album a : TestServer.read(st -> st.publicAlbums(0))) {
                assertEquals(a.title, a.region == 102, Screens.shows(shown, a.title));
            }
        } finally {
            // Runs even when an assertion fails, returning the shared user's region to 0.
            TestServer.read(st -> st.users.get(mid).region = 0);
        }
    }
}
