/*
 * Holds a description text, a shown flag and an integer type. The type stays 0 unless the
 * three-argument constructor or setType sets it.
 */
package cn.garbevel.lanvabex.discover.bean;

public class CommentMoreBean {
	/**
	 * 类型
	 */
	int     type = 0;
	/**
	 * 描述
	 */
	String  mDescript;
	/**
	 * 是否显示
	 */
	boolean isShow;

	public CommentMoreBean(final String _descript, final boolean _isShow) {
		this.mDescript = _descript;
		this.isShow = _isShow;
	}

	public String getDescript() {
		return mDescript;
	}

	public int getType() {
		return type;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setDescript(final String _descript) {
		this.mDescript = _descript;
	}

	public void setShow(final boolean _show) {
		this.isShow = _show;
	}

	public void setType(final int _type) {
		this.type = _type;
	}

	public CommentMoreBean(final String _descript, final boolean _isShow, final int _type) {
		this.mDescript = _descript;
		this.isShow = _isShow;
		this.type = _type;
	}
}
