/*
 * Data holder for a network result. Beyond the NetResultBase fields it carries a message string
 * and a DataBean with two long ids, each exposed by a plain getter and setter.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

public class AddCommentBean extends NetResultBase
{

	private DataBean data;
	String msg;

	public DataBean getData()
	{
		return data;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setData(DataBean data)
	{
		this.data = data;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public static class DataBean
	{

		/**
		 * Both ids are primitive longs, so an id that is never set reads as 0.
		 */
		private long pcid;
		private long profile_cid;

		public long getPcid()
		{
			return pcid;
		}

		public long getProfile_cid()
		{
			return this.profile_cid;
		}

		public void setPcid(long pcid)
		{
			this.pcid = pcid;
		}

		public void setProfile_cid(long profile_cid)
		{
			this.profile_cid = profile_cid;
		}
	}
}
