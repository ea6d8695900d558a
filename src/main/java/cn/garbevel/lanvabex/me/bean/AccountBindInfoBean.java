/*
 * Holds a response whose data is an InfoBean of three strings, mid, phone_num and wx_name, next to
 * a msg string, on top of NetResultBase. Every field has a plain getter and setter and starts as
 * null.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

public class AccountBindInfoBean extends NetResultBase
{
    private InfoBean data;
    private String msg;

    public InfoBean getData()
    {
        return data;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setData(InfoBean data)
    {
        this.data = data;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    /**
     * Keeps mid as a String, while the binding response in GetAccontBindingBean types the same key
     * as a long.
     */
    public static class InfoBean
    {
        private String mid;
        private String phone_num;
        private String wx_name;

        public String getMid()
        {
            return mid;
        }

        public String getPhone_num()
        {
            return phone_num;
        }

        public String getWx_name()
        {
            return wx_name;
        }

        public void setMid(String mid)
        {
            this.mid = mid;
        }

        public void setPhone_num(String phone_num)
        {
            this.phone_num = phone_num;
        }

        public void setWx_name(String wx_name)
        {
            this.wx_name = wx_name;
        }
    }
}
