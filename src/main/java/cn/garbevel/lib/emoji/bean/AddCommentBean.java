/*
 * Extends NetResultBase with a msg string and a Serializable data object carrying two long values,
 * profile_cid and pcid, and defines getters only.
 */
package cn.garbevel.lib.emoji.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;

public class AddCommentBean extends NetResultBase {

    private DataBean data;
    /**
     * Unlike data, this field has package access, so code in this package can assign it directly;
     * neither field has a setter, and both read as null until assigned.
     */
    String msg;

    public final DataBean getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public static class DataBean implements Serializable {

        private long profile_cid;
        private long pcid;

        public final long getProfile_cid() {
            return profile_cid;
        }

        public final long getPcid() {
            return pcid;
        }
    }
}
