/*
 * Wraps a list response in which each item pairs a PlayDetailBean.PlayerDetail, a
 * PlayerDetailAdBean and a rec_type. The getters replace a missing data block, list or item part
 * with a fresh default object, so a chain such as getData().getList() never yields null.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.album.PlayDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerListDetailBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        // The empty DataBean returned here is not stored, so each call on a null response builds a
        // new one and writes to it are lost; setData is the way to attach data.
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * next_t : 1138892
         * ab : {}
         */

        private long next_t;
        private List<TypePlayerDetail> list;
        /**
         * A raw HashMap, so keys and values come back as Object and need casts.
         */
        private HashMap ab;

        public HashMap getAb() {
            return ab;
        }

        public List<TypePlayerDetail> getList() {
            List<TypePlayerDetail> list = this.list;
            // With no list, each call returns a new empty ArrayList that is not kept, so adding to
            // it changes nothing; a set list is returned as is, so edits to it stick.
            if (list == null) {
                return new ArrayList<>();
            }
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public void setAb(HashMap ab) {
            this.ab = ab;
        }

        public void setList(List<TypePlayerDetail> list) {
            this.list = list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }
    }


    public static class TypePlayerDetail implements Serializable {

        private PlayDetailBean.PlayerDetail playerDetail;

        private PlayerDetailAdBean playerDetailAdBean;

        private int rec_type;

        public PlayDetailBean.PlayerDetail getPlayerDetail() {
            // Same fallback as getList: a missing part yields a new default object on every call,
            // never stored back, so callers can read its fields without null checks.
            if (playerDetail == null) {
                return new PlayDetailBean.PlayerDetail();
            }
            return playerDetail;
        }

        public PlayerDetailAdBean getPlayerDetailAdBean() {
            if (playerDetailAdBean == null) {
                return new PlayerDetailAdBean();
            }
            return playerDetailAdBean;
        }

        public int getRec_type() {
            return rec_type;
        }

        public void setPlayerDetail(PlayDetailBean.PlayerDetail playerDetail) {
            this.playerDetail = playerDetail;
        }

        public void setPlayerDetailAdBean(PlayerDetailAdBean playerDetailAdBean) {
            this.playerDetailAdBean = playerDetailAdBean;
        }

        public void setRec_type(int rec_type) {
            this.rec_type = rec_type;
        }
    }


}
