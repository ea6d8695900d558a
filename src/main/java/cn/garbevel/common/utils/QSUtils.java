package cn.garbevel.common.utils;

import cn.garbevel.common.base.BaseApplication;

public class QSUtils {
	/**
	 * Sizes are "WIDTHxHEIGHT" strings meant for getQS or getPhotoQS.
	 */
	public static final String NICE_QS = "690x420";
	public static final String ALBUM_QS = "400x400";
	public static final String NICE_BANNER_QS = "400x400";
	public static final String RECOMMEND_BANNER_QS = "750x500";
	public static final String RECOMMEND_BANNER_H_QS = "80x80";
	public static final String NICE_ALL_QS = "504x672";
	public static final String PUBLIC_ALBUM_QS = "690x385";
	public static final String PHOTO_QS = "375x667";

	/**
	 * Image processing query that scales to cover the given size and crops to it.
	 */
	public static String getQS(String qs) {
		// qs goes in unchecked, so it must already be in "WxH" form.
		return "imageMogr2/gravity/center/" +
			"rotate/$/" +
			"thumbnail/" +
			"!" + qs + "r" +
			"/crop/" + qs + "" +
			"/interlace/1" +
			"/format/jpg";
	}

	/**
	 * Image processing query with quality 75 that scales to cover the given size without cropping.
	 */
	public static String getPhotoQS(String qs) {
		return "imageMogr2/gravity/center/" +
			"quality/75/" +
			"rotate/$/" +
			"thumbnail/" +
			"!" + qs + "r" +
			"/interlace/1" +
			"/format/jpg";
	}

	/**
	 * 获取推荐页使用图片的qs
	 *
	 * @return qs
	 */
	public static String getRecommendQS() {
		int h = Util.dpToPx(BaseApplication.getInstance(), 210.0F);
		int w = Util.dpToPx(BaseApplication.getInstance(), 30.0F);
		// Width is the screen width minus 30dp and height a fixed 210dp. At density 3 on a
		// 1080px-wide screen this gives "990x630".
		int length = Util.getScreenSize().x - w;
		String qs = length + "x" + h;
		qs = QSUtils.getQS(qs);
		return qs;
	}
}
