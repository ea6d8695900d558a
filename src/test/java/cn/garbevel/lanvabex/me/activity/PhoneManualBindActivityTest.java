/*
 * Walks from a cold start through the Me tab, settings and the account page to the manual
 * phone-bind page. It reads the text code the test server recorded for the number and types it in.
 * It then reopens the account page and goes through the change flow, which checks the old number
 * before allowing a rebind. setUp signs in a fresh user, so the phone starts unbound. accountPage,
 * touch and titleBarFirst are shared by both halves of the test.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import stubserver.AppServer;
import stubserver.Store;

/** Bind a phone by the code sent by text from the account page; changing it first checks the old number. */
@RunWith(RobolectricTestRunner.class)
public class PhoneManualBindActivityTest {

    /**
     * Bound in the first half and typed again as the old number on the change page.
     */
    private static final String PHONE = "13700001234";
    private AppServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The nanoTime suffix gives a new user on each run, so no phone is bound and the account
        // page shows "未绑定".
        user = server.store().newUser("sms" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
    }

    /**
     * Reads the centre text of the latest custom toast; it fails if no toast has been shown, which
     * is why the first wait checks for null before calling it.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_custom_center_tv)).getText().toString();
    }

    private static AccountManagerActivity accountPage(SettingsActivity settings) throws InterruptedException {
        // touch asserts the row can be touched before tapping it, so a covered row fails here
        // instead of the tap going nowhere.
        touch(settings.findViewById(R.id.setting_normal_account));
        AccountManagerActivity account = Screens.open(AccountManagerActivity.class, settings);
        TextView number = account.findViewById(R.id.tv_phone_number);
        // The number field starts empty and gets text when the account answer arrives, either the
        // number or the unbound word.
        TestServer.await(() -> number.getText().length() > 0);
        return account;
    }

    private static void touch(View view) {
        Screens.assertTouchable(view);
        Screens.tap(view);
    }

    /** The page's title bar (返回 and the title) shows first, over the form's field. */
    private static void titleBarFirst(View back, TextView title, View field) {
        // Runs pending main-looper work so layout is done before the touch and stacking checks.
        Screens.idle();
        Screens.assertTouchable(back);
        Screens.assertTouchable(field);
        assertTrue(title.getText().length() > 0);
        // Checks the title's parent, the bar holding the back control and the title, and not just
        // the text view.
        Screens.assertOnTop((View) title.getParent());
    }

    @Test
    public void theCodeSentByTextBindsThePhoneAndTheChangePageChecksTheOldNumber() throws Exception {
        // From the start: the Me tab's settings, the account page, its phone row.
        MainActivity home = Screens.coldStart();
        touch(home.findViewById(R.id.activity_home_me));
        touch(home.findViewById(R.id.tv_setting));
        SettingsActivity settings = Screens.open(SettingsActivity.class, home);
        AccountManagerActivity account = accountPage(settings);
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.tv_phone_number)).getText().toString());
        touch(account.findViewById(R.id.account_phone_layout));
        PhoneManualBindActivity bind = Screens.open(PhoneManualBindActivity.class, account);
        titleBarFirst(bind.findViewById(R.id.phone_manual_skip_back_iv), bind.findViewById(R.id.phone_manual_title_tv), bind.findViewById(R.id.phone_manual_input_phone_number_et));
        ((EditText) bind.findViewById(R.id.phone_manual_input_phone_number_et)).setText(PHONE);
        Screens.shot(bind, "PhoneManualBindActivity");
        Screens.touch(bind.findViewById(R.id.phone_manual_get_verification_code_tv));
        // The server records the code it sends for each number; this polls until the page's
        // request has reached it.
        TestServer.await(() -> server.smsCode(PHONE) != null);
        String code = server.smsCode(PHONE);

        // The page sends the code at its fourth digit: a wrong one is refused, the one sent binds.
        EditText codeField = bind.findViewById(R.id.phone_manual_input_verification_code_et);
        Screens.assertTouchable(codeField);
        Screens.assertTouchable(bind.findViewById(R.id.phone_manual_commit_tv));
        // Picks a code that cannot match: the sent code 4821 gives 0000, and a sent 0000 gives
        // 1111. The fourth digit makes the page submit, so the refusal toast follows and the page
        // stays open.
        codeField.setText(code.equals("0000") ? "1111" : "0000");
        TestServer.await(() -> ShadowToast.getLatestToast() != null && "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        // Typing the sent code submits again; the page finishes, toasts success, and the server's
        // user now holds PHONE.
        codeField.setText(code);
        TestServer.await(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(PHONE, TestServer.read(st -> user.phone));
        // The Me tab's bind banner goes, its word with it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.activity_home_me));
        assertTrue(main.findViewById(R.id.tv_setting).isShown());
        assertFalse(main.findViewById(R.id.bind_phone_remind_tv).isShown());

        // The account page shows the number; changing it asks for the old number first.
        account = accountPage(settings);
        assertEquals(PHONE, ((TextView) account.findViewById(R.id.tv_phone_number)).getText().toString());
        Screens.tap(account.findViewById(R.id.account_phone_layout));
        // With a phone bound, the phone row opens a dialog whose "更换" choice leads to the change
        // page.
        Screens.tapInDialog("更换");
        PhoneChangeStartActivity change = Screens.open(PhoneChangeStartActivity.class, account);
        EditText old = change.findViewById(R.id.phone_change_input_phone_number_et);
        titleBarFirst(change.findViewById(R.id.phone_change_skip_back_iv), change.findViewById(R.id.phone_change_title_tv), old);
        // A number other than PHONE brings the mismatch toast.
        old.setText("13900000000");
        TestServer.await(() -> "与已绑定的手机号不一致".equals(toast()));
        old.setText(PHONE);
        // With the matching number the upper-limit notice is gone, and only then is the commit
        // tapped.
        TestServer.await(() -> change.findViewById(R.id.phone_change_upper_limit_tv).getVisibility() == View.GONE);
        Screens.shot(change, "PhoneChangeStartActivity");
        Screens.touch(change.findViewById(R.id.phone_change_commit_tv));
        PhoneManualBindActivity rebind = Screens.open(PhoneManualBindActivity.class, change);
        // The same bind page is reused for the change, now under the change title.
        assertEquals("更换手机号", ((TextView) rebind.findViewById(R.id.phone_manual_title_tv)).getText().toString());
        // Going back from the rebind page finishes it without binding anything.
        Screens.touch(rebind.findViewById(R.id.phone_manual_skip_back_iv));
        assertTrue(rebind.isFinishing());
    }
}
