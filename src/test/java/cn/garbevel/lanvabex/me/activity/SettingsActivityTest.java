/*
 * Two separate checks, run as a fresh signed-in user. The teen-mode test goes from settings to the
 * switch page and answers its password dialog through enter(). It reads the settings page's
 * status, which stays alive behind, after each entry. The debug test taps the environment buttons
 * and option words and reads the values they store through Analytics.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import analytics.Analytics;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Settings turn teen mode on behind a password; the debug screen picks the server environment. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        // A new user has no teen password stored, so the dialog asks to set one.
        Store.User user = TestServer.start().store().newUser("teen" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
    }

    private static void enter(String password) {
        // Looked up from the latest dialog on each call, so it reaches whichever dialog shows
        // after the previous entry.
        EditText field = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.password);
        field.setText(password);
        // Idling lets the page act on the typed password before the next entry or assertion.
        Screens.idle();
    }

    @Test
    public void teenModeIsSetWithAPasswordEnteredTwiceAndTheSettingsShowIt() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screens.shot(settings, "SettingsActivity");
        TextView status = settings.findViewById(R.id.tv_teen_mode_status);
        assertEquals("未开启", status.getText().toString());
        settings.findViewById(R.id.setting_teen_mode).performClick();
        TeenModeSwitchActivity teen = Screens.open(TeenModeSwitchActivity.class, settings);
        teen.findViewById(R.id.tv_operation_btn).performClick();
        // With no password stored yet, the dialog asks to set one.
        TextView prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_title);
        assertEquals("请设置密码", prompt.getText().toString());
        enter("123456");
        // A second entry that differs from the first leaves the mode off.
        enter("654321");
        assertEquals("未开启", status.getText().toString());
        // The sequence 123456, 654321, 123456 ends with the mode on: the button offers to turn it
        // off and the settings status changes with it.
        enter("123456");
        assertEquals("关闭青少年模式", ((TextView) teen.findViewById(R.id.tv_operation_btn)).getText().toString());
        assertEquals("已开启", status.getText().toString());
    }

    @Test
    public void theDebugScreenStoresTheChosenEnvironment() throws Exception {
        DebugConfigActivity debug = Robolectric.buildActivity(DebugConfigActivity.class).setup().get();
        ((RadioButton) debug.findViewById(R.id.debug_activity_env_dev)).performClick();
        // The dev button stores 2 under env_dev_key, and the pro button stores 0.
        assertEquals(2, Analytics.getInt("env_dev_key"));
        ((RadioButton) debug.findViewById(R.id.debug_activity_env_pro)).performClick();
        assertEquals(0, Analytics.getInt("env_dev_key"));
        // The collect mode and the tester flag, each by its word.
        Screens.shot(debug, "DebugConfigActivity");
        View screen = debug.getWindow().getDecorView();
        // Tapped by their visible words, each option writes collect_type at once.
        Screens.tapText(screen, "实时上报");
        assertEquals("mode_now", Analytics.getString("collect_type"));
        Screens.tapText(screen, "普通上报");
        assertEquals("mode_default", Analytics.getString("collect_type"));
        Screens.tapText(screen, "测试用户");
        assertEquals(1, Analytics.getInt("user_type"));
        // A second tap on the same word sets user_type back from 1 to 0.
        Screens.tapText(screen, "测试用户");
        assertEquals(0, Analytics.getInt("user_type"));
    }
}
