package cn.garbevel.lanvabex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.splash.SplashActivity;
import stubserver.Store;

/** Job 10: the first start shows the gender page on the way to the main screen; the pick reaches the account. */
@RunWith(RobolectricTestRunner.class)
public class SexChoiceActivityTest {

    private Store.User user;

    @Before
    public void setUp() throws Exception {
        user = TestServer.start().store().newUser("sex" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
        // Signed in as a returning start is, but this phone has not shown the gender page yet.
        prefs.Preferences.put("is_showed_preference", false);
        TestServer.read(st -> user.interests.addAll(List.of(1L, 2L)));
    }

    /** Starts the app from the launcher, agrees to the privacy terms and returns the screen the splash opens. */
    private static Intent launch() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_define).performClick();
        }
        // After the consent the splash waits on a timer thread, then two seconds.
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return Screens.next(splash);
    }

    @Test
    public void theFirstStartAsksTheGenderOnceAndSavesIt() throws Exception {
        SexChoiceActivity page = Screens.open(launch());
        TextView female = page.findViewById(R.id.tv_female_name);
        TestServer.await(() -> "女".contentEquals(female.getText()));
        // Before a pick only the skip shows; a pick shows 下一步 in its place.
        assertFalse(Screens.shows(page.getWindow().getDecorView(), "下一步"));
        Screens.tap(page.findViewById(R.id.ll_female_layout));
        Screens.tapText(page.getWindow().getDecorView(), "下一步");
        TestServer.await(page::isFinishing);
        assertEquals(2, (int) TestServer.read(st -> user.sex));
        // The gender alone leaves the interests picked before.
        assertEquals(List.of(1L, 2L), TestServer.read(st -> List.copyOf(user.interests)));
        Screens.open(MainActivity.class, page);

        // The next start goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
