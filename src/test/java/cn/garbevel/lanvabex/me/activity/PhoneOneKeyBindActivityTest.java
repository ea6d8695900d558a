/*
 * Opens the one-key bind page twice through UserManager.bindPhone, as the live room does. The
 * first time UMVerifyHelper.carrierToken is null, so the page starts the manual bind page and
 * stays open; its agreement link is then tapped at a pixel position computed from the text layout.
 * The second time a token is set, so the page binds, finishes with a success toast and result -1,
 * and the account page shows the number the server stored. carrierToken is static, so tearDown
 * clears it for later tests.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import com.talmevo.jsbridge.bean.Args;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.common.arouter.user.UserManager;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Bind the phone by the carrier's one-key token; without one the manual page opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOneKeyBindActivityTest {

    private Store.User user;

    @Before
    public void setUp() throws Exception {
        // A fresh user has no phone, so the bind is the first one.
        user = TestServer.start().store().newUser("onekey" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
    }

    @After
    public void tearDown() {
        // The static token would otherwise carry over into other tests.
        UMVerifyHelper.carrierToken = null;
    }

    @Test
    public void theCarriersTokenBindsThePhoneAndTheAccountShowsIt() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The live room's "bind" button opens the page by its route; the carrier answers "unavailable" first.
        UserManager.bindPhone(settings, 1, "liveRoomPage");
        PhoneOneKeyBindActivity page = Screens.open(PhoneOneKeyBindActivity.class, settings);
        Screens.shot(page, "PhoneOneKeyBindActivity");
        Screens.idle();
        // With no token, the next started activity is the manual bind page, while the one-key page
        // itself stays open.
        assertEquals(PhoneManualBindActivity.class.getName(), Screens.next(page).getComponent().getClassName());
        assertFalse(page.isFinishing());
        // The agreement line also names the carrier's terms; a tap on its "用户协议" opens the user agreement.
        TextView agreement = page.findViewById(R.id.phone_onekey_phone_agreement_tv);
        Screens.assertTouchable(agreement);
        // Two characters into "用户协议" lands inside the link instead of on its first character.
        int at = agreement.getText().toString().indexOf("用户协议") + 2;
        Layout layout = agreement.getLayout();
        int line = layout.getLineForOffset(at);
        // Turns the character offset into view coordinates: the glyph's x plus the left padding,
        // and the middle of its line plus the top padding.
        float x = agreement.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = agreement.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form the tap that the text's link
        // receives.
        agreement.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        agreement.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
        // The opened page carries an Args extra whose title names the agreement.
        assertEquals("用户协议", ((Args) Screens.next(page).getSerializableExtra("args")).getTitle());

        // A carrier that vouches for the number gives a token once the user confirms its page.
        UMVerifyHelper.carrierToken = "um-tok";
        UserManager.bindPhone(settings, 1, "liveRoomPage");
        page = Screens.open(PhoneOneKeyBindActivity.class, settings);
        TestServer.await(page::isFinishing);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_custom_center_tv);
        assertEquals("绑定成功", toast.getText().toString());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(page).getResultCode());
        // The number the server stored is read back; the account page must then show exactly this
        // text.
        String phone = TestServer.read(st -> st.users.get(user.mid).phone);
        assertFalse(phone.isEmpty());

        // The account page shows the bound number.
        settings.findViewById(R.id.setting_normal_account).performClick();
        AccountManagerActivity account = Screens.open(AccountManagerActivity.class, settings);
        TextView number = account.findViewById(R.id.tv_phone_number);
        TestServer.await(() -> phone.contentEquals(number.getText()));
    }
}
