/*
 * Models a response whose data holds two long ids, id and qid, and a url string. data is null
 * until setData is called, and each field has a plain getter and setter.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

public class CustomUploadBean extends NetResultBase
{
    private DataBean data;

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    /**
     * id and qid are 0 and url is null until set.
     */
    public static class DataBean
    {
        private long id;
        private long qid;
        private String url;

        public long getId()
        {
            return id;
        }

        public long getQid()
        {
            return qid;
        }

        public String getUrl()
        {
            return url;
        }

        public void setId(long id)
        {
            this.id = id;
        }

        public void setQid(long qid)
        {
            this.qid = qid;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }
    }
}
