/*
 * Bridges a details fetch to a single-template lookup: it passes the details, or null on failure,
 * with the stored id to notifyTemplateItem. That method finds the template and hands it, or null,
 * to itemCallback.
 */
package template;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

/**
 * 用于转发请求活结果的包装器
 */
public final class TemplateDetailsForwarder implements TemplateDataManager.TemplateDetailsCallback {

  public final long templateId;
  public final TemplateDataManager.TemplateItemCallback itemCallback;

  public TemplateDetailsForwarder(long templateId,TemplateDataManager.TemplateItemCallback itemCallback) {
    this.itemCallback = itemCallback;
    this.templateId = templateId;
  }

  @Override
  public final void onDetails(TemplateAllBean.TemplateDetails resp) {
    TemplateDataManager.notifyTemplateItem(itemCallback,templateId, resp);
  }
}
