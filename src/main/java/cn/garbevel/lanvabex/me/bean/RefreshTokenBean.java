package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

/** The answer of /v1/account/refresh_token: the renewed login. */
public class RefreshTokenBean extends NetResultBase {

    private WxLoginBean.UserInfo data;

    public WxLoginBean.UserInfo getData() {
        return data;
    }
}
