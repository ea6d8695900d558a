/*
 * A network result for a page of second-level comments: NetResultBase with detail and msg, plus a
 * DataBean holding a list of CommentChildItem entries and a next_t value. Each item keeps its own
 * ids, texts, author, replied-to user and favor data, using the user and favor types nested in
 * UserTrendsBean. Items compare and hash by id alone, so removeAll and indexOf in
 * CommentExpandBean match a reply by its id even when its other fields differ.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.UserTrendsBean.DataBean.VideoInfo.CommentsBean.FavorBeanX;
import cn.garbevel.common.bean.UserTrendsBean.DataBean.VideoInfo.CommentsBean.ToUserBean;
import cn.garbevel.common.bean.UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 二级评论列表
 */
public class CommentChildBean extends NetResultBase {

	private String detail;
	private String msg;
	private DataBean data;


	public String getDetail() {
		return detail;
	}

	public void setDetail(final String _detail) {
		this.detail = _detail;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(final String _msg) {
		this.msg = _msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(final DataBean _data) {
		this.data = _data;
	}

	public static class DataBean {

		/**
		 * Null until setList is called; the setter keeps the caller's list rather than a copy.
		 */
		private List<CommentChildItem> list;

		/**
		 * Stored as given, and 0 when never set.
		 */
		private long next_t;

		public List<CommentChildItem> getList() {
			return list;
		}

		public void setList(final List<CommentChildItem> _list) {
			this.list = _list;
		}

		public long getNext_t() {
			return next_t;
		}

		public void setNext_t(final long _nextT) {
			this.next_t = _nextT;
		}

		/**
		 * Serializable, so a reply can sit in the serializable CommentExpandBean lists. The nested
		 * user and favor beans must be serializable too, or writing the item fails with
		 * NotSerializableException.
		 */
		public static class CommentChildItem implements Serializable {
			private long         ct;
			private long         id;
			private long         to_pcid;
			private int          first_d;
			private int          second_comment;
			private String       to_txt;
			private String       txt;
			private ToUserBean   to_user;
			private UserBeanX   user;
			private FavorBeanX favor;

			public long getCt() {
				return ct;
			}

			public void setCt(final long _ct) {
				this.ct = _ct;
			}

			public FavorBeanX getFavor() {
				return favor;
			}

			public void setFavor(final FavorBeanX _favor) {
				this.favor = _favor;
			}

			public long getId() {
				return id;
			}

			public void setId(final long _id) {
				this.id = _id;
			}

			public long getTo_pcid() {
				return to_pcid;
			}

			public void setTo_pcid(final long _toPcid) {
				this.to_pcid = _toPcid;
			}

			public int getFirst_d() {
				return first_d;
			}

			public void setFirst_d(final int _firstD) {
				this.first_d = _firstD;
			}

			public int getSecond_comment() {
				return second_comment;
			}

			public void setSecond_comment(final int _secondComment) {
				this.second_comment = _secondComment;
			}

			public String getTo_txt() {
				return to_txt;
			}

			public void setTo_txt(final String _toTxt) {
				this.to_txt = _toTxt;
			}

			public String getTxt() {
				return txt;
			}

			public void setTxt(final String _txt) {
				this.txt = _txt;
			}

			public ToUserBean getTo_user() {
				return to_user;
			}

			public void setTo_user(final ToUserBean _toUser) {
				this.to_user = _toUser;
			}

			public UserBeanX getUser() {
				return user;
			}

			public void setUser(final UserBeanX _user) {
				this.user = _user;
			}

			@Override
			public boolean equals(final Object o) {
				if (this == o) {
					return true;
				}
				if (o == null || getClass() != o.getClass()) {
					return false;
				}
				final CommentChildItem that = (CommentChildItem) o;

				// Only id is compared: two items with id 7 are equal even if their txt, user or ct
				// differ.
				return id == that.id;
			}

			@Override
			public int hashCode() {
				// Hashes id alone to stay consistent with equals, so HashSet and HashMap lookups
				// also match by id.
				return Objects.hash(id);
			}

			@Override
			public String toString() {
				// Null favor, to_user and user print as empty text instead of "null". The fields
				// to_pcid, first_d and second_comment are not included.
				return "CommentsBean{" + "ct=" + ct + ", favor=" + (favor == null ? "" : favor.toString()) + ", id=" + id + ", to_txt='" + to_txt + '\'' + ", to_user=" + (to_user == null ? "" : to_user.toString()) + ", txt='" + txt + '\'' + ", user=" + (user == null ? "" : user.toString()) + '}';
			}
		}
	}
}
