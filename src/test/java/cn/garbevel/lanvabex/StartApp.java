package cn.garbevel.lanvabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;
import stubserver.AppServer;

/**
 * The README's start command: runs the program under Robolectric the way Android would start it
 * (the Application, then the launcher from the manifest), against the server stand-in, gives the
 * privacy consent, follows each activity that opens, prints it and writes a PNG of its screen
 * under target/screens/ (native graphics and the screen size come from robolectric.properties).
 * It sets up nothing of the app's own: after the first consent, the main screen's recommend feed
 * must list the server's albums (MainActivity.png is written again once they show).
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.out.println(result.wasSuccessful() ? "START OK" : "START FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Opens the launcher and each activity that it hands on to, up to the main screen. */
    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        private static AppServer server;

        @Before
        public void startServer() throws Exception {
            // The one server of this JVM (tests before this one may have signed in on it), started with the
            // application (TestXngApplication), which stored the debug screen's environment setting (2: this
            // machine) before XngApplication.onCreate read it, as a restart after the debug screen does.
            server = TestServer.start();
            // The common analytics library sets itself up once per JVM (at an earlier test's start); a new
            // process has not, so the consent below sets it up as on a phone's first start.
            org.robolectric.util.ReflectionHelpers.setStaticField(com.umeng.commonsdk.UMConfigure.class, "isInit", false);
            // On a device the main looper's thread is named "main"; the feeds bind rows only there.
            Thread.currentThread().setName("main");
            System.out.println("server stand-in on 127.0.0.1:" + server.port());
        }

        @Test
        public void start() throws Exception {
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                    + ", server " + api.ApiHost.baseUrl);
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The activities on the screen, the top one first: one that finishes uncovers the one beneath.
            Deque<Activity> shown = new ArrayDeque<>();
            shown.push(open(intent));
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                System.out.println("privacy dialog shown: agreeing");
                consent.findViewById(R.id.btn_define).performClick();
            }
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Intent next = shadowOf(shown.peek()).getNextStartedActivity();
                shown.removeIf(Activity::isFinishing);
                View skip = next != null || shown.isEmpty() ? null : shown.peek().findViewById(R.id.tv_skip_btn);
                if (skip != null && skip.isShown()) {
                    System.out.println("onboarding shown: skipping");
                    skip.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(shown.peek()).getNextStartedActivity();
                }
                if (next == null) {
                    break;
                }
                shown.push(open(next));
            }
            Activity activity = shown.peek();
            if (!(activity instanceof cn.garbevel.lanvabex.main.MainActivity)) {
                throw new AssertionError("the start did not reach MainActivity: " + activity);
            }
            // The first answers land: the Discover tab's recommend feed lists the server's albums.
            RecyclerView list = Screens.fragment(((FragmentActivity) activity).getSupportFragmentManager(), RecommendFragment.class)
                    .getView().findViewById(R.id.recommend_recycleview);
            for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 0; i++) {
                Screens.settle();
            }
            Screens.settle();
            screenshot(activity);
            System.out.println("recommend feed: " + list.getAdapter().getItemCount() + " rows");
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            if (first == null || !TestServer.read(st -> st.publicAlbums(0).stream().anyMatch(a -> Screens.shows(first.itemView, a.title)))) {
                throw new AssertionError("the recommend feed shows none of the server's albums");
            }
            // The SDKs the consent started show no warning: the common library toasts this one (from a thread
            // of its own) when the push SDK beside it is older than it supports.
            if (ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。")) {
                throw new AssertionError("a toast warns of the push SDK's version");
            }
        }

        private static Activity open(Intent intent) throws Exception {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            System.out.println("opened activity: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finished)" : " (resumed)"));
            screenshot(activity);
            return activity;
        }

        private static void screenshot(Activity activity) throws Exception {
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() == 0 || decor.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
