/*
 * Screen operations that TemplatePageListener drives. isHidden makes it show the draft's settings
 * less often and accept any template.
 */
package app.template.mvp;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

public interface TemplateView {
    void setEditable(boolean z);

    void scrollToPage(int i);

    void showTemplate(TemplateAllBean.Tpl tpl);

    void showOrientation(String str, boolean showTip, boolean highlight);

    void showTip(String str, boolean showTip, boolean highlight);

    boolean isHidden();

    void showToast(String str);
}
