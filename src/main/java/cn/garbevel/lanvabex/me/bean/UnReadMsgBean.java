/*
 * Holds the unread-count reply: data carries four long counts, all, customer, sys and com, each 0
 * when unset. Nothing here computes all from the other three.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

/** The answer of /v1/message/unread_count: the unread counts. */
public class UnReadMsgBean extends NetResultBase {

    private UnReadBean data;

    public UnReadBean getData() {
        return data;
    }

    public static class UnReadBean {
        private long all;
        private long customer;
        private long sys;
        private long com;

        public long getAll() {
            return all;
        }

        public long getCustomer() {
            return customer;
        }

        public long getSys() {
            return sys;
        }

        public long getCom() {
            return com;
        }
    }
}
