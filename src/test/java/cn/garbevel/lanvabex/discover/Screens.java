package cn.garbevel.lanvabex.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import api.ApiHost;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.library.net.NetLibary;
import stubserver.AppServer;
import stubserver.Store;

/** Test helpers for the discover screens: the server, opening screens, finding views. */
public final class Screens {

    private Screens() {
    }

    public static AppServer server() throws Exception {
        AppServer server = TestServer.start();
        ApiHost.setEnvironment(2);
        NetLibary.getInstance().init(RuntimeEnvironment.getApplication(), "test", false);
        // On a device the main looper's thread is named "main"; the feeds bind rows only there.
        Thread.currentThread().setName("main");
        return server;
    }

    /** Opens the activity an intent names, as the system would, and lets its first requests answer. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets posted work and answers on OkHttp's threads land. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
    }

    /** The next activity the given one started. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first fragment of the type in the tree under fm. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T found = fragment(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the tab of a tab strip (an XTabLayout's first child holds the tabs) that shows title. */
    public static void tapTab(ViewGroup tabs, String title) throws InterruptedException {
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (shows(strip.getChildAt(i), title)) {
                strip.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Whether some TextView under root shows text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown TextView under root whose text contains text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root.isShown() ? (TextView) root : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the list player on the album, as the recommend feed's tap does; its video plays as a 10 s clip. */
    public static PlayerListDetailActivity player(Store.Album album) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        PlayerListDetailActivity.startPlayerListDetail(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                album.id, album.mid, album.id, album.tplId, "/v1/trends/recommend", "", "", null, false, "recommendPage", "album", "", true, 0L, -1L, 0L, 0, "", 0L);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the player's "more" menu (after it asked whether the album is collected) and taps the entry. */
    public static void pickInMenu(Activity player, String entry) throws Exception {
        player.findViewById(R.id.play_detail_more_icon).performClick();
        pick(entry);
    }

    /** Lets the action sheet opened last show and taps its entry. */
    public static void pick(String entry) throws Exception {
        settle();
        View item = cn.garbevel.lanvabex.me.activity.Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
        org.junit.Assert.assertNotNull("no " + entry + " in the menu", item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }
}
