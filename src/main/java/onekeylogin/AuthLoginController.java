package onekeylogin;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Sets up the carrier auth page for the one-key bind screen. The page itself belongs to the carrier
 * SDK; its stand-in has no page settings, so init only keeps what the page is opened for.
 */
public class AuthLoginController extends AuthUiConfigurator {
    final Activity activity;
    final String fromPage;

    public AuthLoginController(Activity activity, UMVerifyHelper verifyHelper, String fromPage) {
        super(verifyHelper);
        this.activity = activity;
        this.fromPage = fromPage;
    }

    public void init() {
        verifyHelper.setUIClickListener(null);
    }
}
