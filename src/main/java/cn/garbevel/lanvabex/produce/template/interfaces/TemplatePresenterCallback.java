/*
 * Receives presenter results: full template details for list screens, or a template list plus a
 * start position for direct playback.
 */
package cn.garbevel.lanvabex.produce.template.interfaces;

import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;

import java.util.List;

public interface TemplatePresenterCallback {

  void onTemplateDataReceived(TemplateAllBean.TemplateDetails data);
  // 给定一个 Tpl id 获取对应的 Tpl 对象数据
  void getTemPlateDataById(List<TemplateAllBean.Tpl> tpls, int position);
}
