/*
 * Serializable grouping of templates under one title: a title, a count and a list of
 * TemplateAllBean.Tpl items. Each Tpl in the list must itself serialize.
 */
package cn.garbevel.lanvabex.album.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 模板分类标签数据model
 *
 */
public class TemplateAllClassifyBean implements Serializable
{
    private String title;

    /**
     * Set separately from tplList, and nothing here keeps tplNum equal to tplList.size(), so
     * callers must keep the two in step themselves.
     */
    private int tplNum;

    private List<TemplateAllBean.Tpl> tplList;

    public String getTitle()
    {
        return title;
    }

    public List<TemplateAllBean.Tpl> getTplList()
    {
        return tplList;
    }

    public int getTplNum()
    {
        return tplNum;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTplList(List<TemplateAllBean.Tpl> tplList)
    {
        this.tplList = tplList;
    }

    public void setTplNum(int tplNum)
    {
        this.tplNum = tplNum;
    }
}
