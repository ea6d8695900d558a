/*
 * Network response model extending NetResultBase, shaped like the sample JSON below. It holds a
 * nested data object with a single integer left_music_num, plus detail and msg strings, each read
 * and written through a getter and setter.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class MusicCollectDelResultBean extends NetResultBase {



    /**
     * data : {"left_music_num":1}
     * detail : string
     * msg : string
     */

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
     * Nested payload. left_music_num is a primitive int, so it reads 0 until it is set.
     */
    public static class MusicCollectDel {
        /**
         * left_music_num : 1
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
