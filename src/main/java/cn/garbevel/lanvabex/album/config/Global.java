/*
 * Groups album constants: crop aspect ratios, parameter key names, and product entry types with a
 * time limit and two numeric codes.
 */
package cn.garbevel.lanvabex.album.config;

public class Global {
    public static class CutSizeType {
        /**
         * Ratios are width over height as floats: 16/9f is about 1.778 and 2/3f about 0.667. The f
         * suffix forces float division, since 16/9 in int math would give 1.
         */
        public static final float SIZE_16_9 = 16/9f; //16：9
        public static final float SIZE_3_2 = 3/2f;   //3：2
        public static final float SIZE_2_3 = 2/3f;   //2：3
    }

    public static class Param {
        public static final String FROM_PAGE = "fromPage";
        public static final String DRAFT_BOX_GUIDE = "draftBoxGuide";//首次进入草稿箱
        public static final String SLIDING_GUIDE = "slidingGuide";
        public static final String SHOW_GUIDE = "showGuide";
    }

    /**
     * 作品入口类型信息
     */
    public static class ProductEntryType {
        public static final String LIGHT_CUT = "light_cut";        //光影剪辑
        public static final String START_LIVE = "start_live";        //开始直播
        public static final String LOCAL_MATERIAL = "local_material";  //直接加载本地照片
        public static final String DRAFT_HOME = "draft_home";  //回到草稿箱
        public static final String TODAY_DRAFT_NUMBER = "today_draft_number";  //草稿数量参数
        /**
         * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
         */
        public static final long MAX_EXCEPT_TIME = 30 * 60 * 1000;  //最大补齐时间 30分钟
        public static final int SUBMIT_MODIFY = 6010;
        public static final int SUBMIT_EXPECTTIME = 101001;
    }
}
