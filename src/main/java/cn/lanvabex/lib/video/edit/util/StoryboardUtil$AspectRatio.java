package cn.lanvabex.lib.video.edit.util;

public enum StoryboardUtil$AspectRatio {
    ASPECT_16V9(1, 1.7777778f),    // 横框16比9
    ASPECT_9V16(4, 0.5625f),      // 竖框9比16
    ASPECT_1V1(2, 1.0f),         // 正方形
    ASPECT_4V3(8, 1.3333334f),   // 横框
    ASPECT_3V4(16, 0.75f),
    ASPECT_9V18(64, 0.5f),      // 竖框9比18
    ASPECT_18V9(32, 2.0f),       // 横框18比9
    ASPECT_9V21(1024, 0.42857143f),   // 竖框9比21
    ASPECT_21V0(512, 2.3333333f);   // 横框21比9

    private float ratio;
    private int aspect;

    StoryboardUtil$AspectRatio(int aspect, float ratio) {
        this.aspect = aspect;
        this.ratio = ratio;
    }

    /**
     * Returns the aspect code of the constant whose ratio lies nearest the argument, within 0.1 of
     * it, e.g. 1.7 gives 1. Returns 0 when none match.
     */
    public static int findAspect(float ratio) {
        int aspect = 0;
        float nearest = 0.1f;
        for (StoryboardUtil$AspectRatio e : values()) {
            if (Math.abs(e.ratio - ratio) < nearest) {
                nearest = Math.abs(e.ratio - ratio);
                aspect = e.aspect;
            }
        }
        return aspect;
    }
}
