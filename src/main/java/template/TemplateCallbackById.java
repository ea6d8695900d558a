/*
 * Bridges a details fetch to a list presenter: when the template details arrive, or null on
 * failure, it forwards them with the stored id to TemplateDataManager.notifyTemplateList. That
 * method reports the template's index and the full list.
 */
package template;

import app.template.mvp.TemplatePresenter;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

/**
 *
 * @see TemplateDataManager#fetchTemplateIndex(long, TemplatePresenter)
 */
public final class TemplateCallbackById implements TemplateDataManager.TemplateDetailsCallback{

  /**
   * Typed as the list callback but always set from a TemplatePresenter, which notifyTemplateList
   * casts it back to.
   */
  public final TemplateDataManager.TemplateListCallback listener;
  public final long templateId;

  public TemplateCallbackById(long templateId,TemplatePresenter templateListener) {
    this.listener = templateListener;
    this.templateId = templateId;
  }

  @Override
  public final void onDetails(TemplateAllBean.TemplateDetails res) {
    TemplateDataManager.notifyTemplateList(listener, templateId, res);
  }

}
