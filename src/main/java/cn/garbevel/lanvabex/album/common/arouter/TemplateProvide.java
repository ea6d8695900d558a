/*
 * Declares an ARouter IProvider service for templates: the Tpl list from TemplateAllBean, a
 * refresh, loading a template for a draft id with the result passed to TemplateTplInterface, the
 * template name, and opening a template screen.
 */
package cn.garbevel.lanvabex.album.common.arouter;

import android.content.Context;

import cn.garbevel.lanvabex.album.common.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.common.interfaces.TemplateTplInterface;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface TemplateProvide extends IProvider {

    List<TemplateAllBean.Tpl> getTemplateList();

    void refreshTemplates();

    void loadTemplate(long draftId, TemplateTplInterface loadTplCallBack);

    String getTemplateName();

    void openTemplate(Context context,String source, long draftId, long time);

}
