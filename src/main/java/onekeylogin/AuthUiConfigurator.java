package onekeylogin;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Written from its caller (the class was missing): holds the carrier auth helper whose page the
 * one-key bind screen opens and tears down.
 */
public class AuthUiConfigurator {
    public final UMVerifyHelper verifyHelper;

    public AuthUiConfigurator(UMVerifyHelper verifyHelper) {
        this.verifyHelper = verifyHelper;
    }
}
