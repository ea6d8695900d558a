package cn.garbevel.lanvabex.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import stubserver.Store;

/** Set-up the campaign tests share: signed in, with the server's first album in campaign 1 until the test ends. */
abstract class CampaignTest {

    Store.Album album;

    @Before
    public void joinCampaign() throws Exception {
        TestServer.signIn("demo", "demo123");
        album = TestServer.read(st -> st.albums.values().iterator().next());
        album.activityId = "1";
    }

    @After
    public void leaveCampaign() {
        album.activityId = "";
    }

    /** The campaign page's module row at position, scrolled to as a user scrolls (the page's list moves 50 ms after it is asked). */
    static android.view.View module(androidx.recyclerview.widget.RecyclerView modules, int position) {
        modules.scrollToPosition(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return Screens.row(modules, position);
    }

    /** Opens the screen with string extras given as name, value, name, value... */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            open.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, open).setup().get();
    }
}
