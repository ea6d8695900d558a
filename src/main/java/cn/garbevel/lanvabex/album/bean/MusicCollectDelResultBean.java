/*
 * Response model whose data carries only left_music_num, with detail and msg strings beside it,
 * all reached through plain getters and setters.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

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

    /**
     * Nested payload holding the left_music_num count, which stays 0 unless it is set.
     */
    public static class MusicCollectDel {

        private int left_music_num;

        public int getLeft_music_num() {
            return left_music_num;
        }

        public void setLeft_music_num(int left_music_num) {
            this.left_music_num = left_music_num;
        }
    }
}
