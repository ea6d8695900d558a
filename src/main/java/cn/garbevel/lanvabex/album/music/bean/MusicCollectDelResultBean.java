/*
 * Adds to NetResultBase a detail string, a msg string and a MusicCollectDel object whose only
 * field is left_music_num.
 */
package cn.garbevel.lanvabex.album.music.bean;

import cn.garbevel.common.base.NetResultBase;

/**
    * 删除收藏歌曲后返回的数据
    */
public class MusicCollectDelResultBean extends NetResultBase {

    private MusicCollectDel data;
    private String detail;
    private String msg;

    public MusicCollectDel getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(MusicCollectDel data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class MusicCollectDel {
        /**
         * As a primitive int this reads 0 when never set, so a value of 0 alone cannot tell an
         * empty remainder from a missing one.
         */
        private int left_music_num;

        public int getLeft_music_num() {
            return left_music_num;
        }

        public void setLeft_music_num(int left_music_num) {
            this.left_music_num = left_music_num;
        }
    }
}
