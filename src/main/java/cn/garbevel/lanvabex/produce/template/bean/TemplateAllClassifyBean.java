/*
 * Groups templates under a title and stores tplNum separately from tplList, so the count is
 * whatever the caller sets and is not derived from the list's size.
 */
package cn.garbevel.lanvabex.produce.template.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateAllClassifyBean implements Serializable {
    public String getTitle() {
        return title;
    }

    public List<TemplateAllBean.Tpl> getTplList() {
        return tplList;
    }

    public int getTplNum() {
        return tplNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTplList(List<TemplateAllBean.Tpl> tplList) {
        this.tplList = tplList;
    }

    public void setTplNum(int tplNum) {
        this.tplNum = tplNum;
    }

    private String title;
    private List<TemplateAllBean.Tpl> tplList;
    private int tplNum;
}
