package cn.garbevel.lanvabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.AppServer;

/**
 * The README's start command: runs the program under Robolectric the way Android would start it
 * (the Application, then the launcher from the manifest), against the server stand-in, gives the
 * privacy consent, follows each activity that opens, prints it and writes a PNG of its screen
 * under target/screens/ (native graphics and the screen size come from robolectric.properties).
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
            // The one server of this JVM (tests before this one may have signed in on it).
            server = TestServer.start();
            System.out.println("server stand-in on 127.0.0.1:" + server.port());
        }

        @Test
        public void start() throws Exception {
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // The debug screen's environment setting (2: this machine), as the next start reads it.
            prefs.Preferences.put("env_dev_key", 2);
            api.ApiHost.setEnvironment(prefs.Preferences.getInt("env_dev_key"));
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = open(intent);
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                System.out.println("privacy dialog shown: agreeing");
                consent.findViewById(R.id.btn_define).performClick();
            }
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Intent next = shadowOf(activity).getNextStartedActivity();
                View skip = activity.findViewById(R.id.tv_skip_btn);
                if (next == null && skip != null && skip.isShown()) {
                    System.out.println("onboarding shown: skipping");
                    skip.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    break;
                }
                activity = open(next);
            }
            if (!(activity instanceof cn.garbevel.lanvabex.main.MainActivity)) {
                throw new AssertionError("the start did not reach MainActivity: " + activity);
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
