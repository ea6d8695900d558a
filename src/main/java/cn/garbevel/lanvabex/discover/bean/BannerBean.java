/*
 * A serializable holder for one banner: page and picture links, picture width and height, a
 * position string, a tracking value and a flag for the top banner. Its hash comes from its
 * toString text rather than from the fields directly.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

	/**
	 * 是否是顶部Banner
	 */
	private boolean isTopBanner = false;

	private String page_url;
	private String pic_url;
	private int    w;  //图片宽度
	private int    h;  //图片高度
	/**
	 * Starts as an empty string instead of null, so getR_pos returns "" until it is set.
	 */
	private String r_pos = "";
	private String tracking;//追踪参数

	public int getH() {
		return h;
	}

	public String getPage_url() {
		return page_url;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getR_pos() {
		return r_pos;
	}

	public String getTracking() {
		return tracking;
	}

	public int getW() {
		return w;
	}

	@Override
	public int hashCode() {
		try {
			// Hashes the text built by toString, which leaves out r_pos, so two banners that
			// differ only in r_pos get the same hash. Any exception falls back to 0.
			return toString().hashCode();
		} catch (final Exception e) {
			return 0;
		}
	}

	public boolean isTopBanner() {
		return isTopBanner;
	}

	public void setH(final int _h) {
		this.h = _h;
	}

	public void setPage_url(final String _page_url) {
		this.page_url = _page_url;
	}

	public void setPic_url(final String _pic_url) {
		this.pic_url = _pic_url;
	}

	public void setR_pos(final String _r_pos) {
		this.r_pos = _r_pos;
	}

	public void setTopBanner(final boolean _topBanner) {
		isTopBanner = _topBanner;
	}

	public void setTracking(final String _tracking) {
		this.tracking = _tracking;
	}

	public void setW(final int _w) {
		this.w = _w;
	}

	@Override
	public String toString() {
		return "BannerBean{" + "isTopBanner=" + isTopBanner + ", page_url='" + page_url + '\'' + ", pic_url='" + pic_url + '\'' + ", w=" + w + ", h=" + h + ", tracking='" + tracking + '\'' + '}';
	}
}
