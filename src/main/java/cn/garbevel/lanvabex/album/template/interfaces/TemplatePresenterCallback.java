/*
 * Callback the presenter side uses to return results: parsed template details for the category
 * views, and a template list with a starting position.
 */
package cn.garbevel.lanvabex.album.template.interfaces;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

import java.util.List;

public interface TemplatePresenterCallback {
    /**
     * 根据presenter服务端返回的数据信息，
     * 设置对应数据结构
     */
    void onTemplateDataReceived(TemplateAllBean.TemplateDetails templateDetailsData);

    /**
     * 获取对应的模版信息
     */
    void getTemPlateDataById(List<TemplateAllBean.Tpl> tempalteList, int position);
}
