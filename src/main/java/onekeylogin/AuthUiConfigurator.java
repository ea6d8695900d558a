package onekeylogin;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Holds the carrier auth helper whose page the one-key bind screen opens and tears down.
 */
public class AuthUiConfigurator {
    public final UMVerifyHelper verifyHelper;

    public AuthUiConfigurator(UMVerifyHelper verifyHelper) {
        this.verifyHelper = verifyHelper;
    }
}
