// Stand-in for Umeng verify's com.umeng.umverify.model.UMTokenRet (not served): the token answer, read
// from JSON.
package com.umeng.umverify.model;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
