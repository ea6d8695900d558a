package cn.lanvabex.lib.im.bean;

import cn.garbevel.common.base.NetResultWrap;

/** The IM user signature answered by the server. */
public class SigBean extends NetResultWrap<SigBean.DataBean> {

    public static class DataBean {
        private String user_sig;

        public String getUser_sig() {
            return user_sig;
        }
    }
}
