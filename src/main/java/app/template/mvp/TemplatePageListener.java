/*
 * Updates a template preview screen as a ViewPager moves between templates. onPageSelected takes
 * the template at the new position from the list given to setTemplates and, through
 * updateForTemplate, shows either the current draft's settings or the template's own capability
 * labels. The draft state comes from DraftDataLiveData and DraftDataManager. The view is held
 * weakly, and each UI call first checks hasView, so after the view is collected the listener
 * silently does nothing. canApplyTemplate checks a template against the draft's video and text
 * content, and goToAdjacentPage moves the pager one step.
 */
package app.template.mvp;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import app.draft2.DraftDataManager;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.TplBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean.FontLabel;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean.Tpl;
import template.TemplateDataManager;

import java.lang.ref.WeakReference;
import java.util.List;

public final class TemplatePageListener implements ViewPager.OnPageChangeListener {
    /**
     * Stays null until setTemplates; while null or empty, page selection and forward navigation do
     * nothing.
     */
    private List<Tpl> templates;
    /**
     * Weak, so the listener does not keep the screen alive; get() may return null at any time.
     */
    private WeakReference<TemplateView> viewRef;

    public TemplatePageListener(TemplateView view) {
        if (this.viewRef == null) {
            this.viewRef = new WeakReference<>(view);
        }
    }

    /**
     * Joins the font level text, font style name and color name. Example: level "L", style "S",
     * color "C" gives "C L S". Style alone gives "S", and color alone gives "C字幕".
     */
    private static String buildDraftText(TplBean tplBean, Tpl tpl) {
        String str = "";
        String str2 = "";
        if (!TextUtils.isEmpty(tplBean.getFlevel())) {
            str2 = TemplateDataManager.getFontLevelDesc(tpl, tplBean.getFlevel());
        }
        if (!TextUtils.isEmpty(str2)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(str2);
            str = stringBuilder.toString();
        }
        String styleName = "";
        if (!TextUtils.isEmpty(tplBean.getFname())) {
            styleName = TemplateDataManager.getFontStyleName(tpl, tplBean.getFname());
        }
        if (!TextUtils.isEmpty(styleName)) {
            if (TextUtils.isEmpty(str)) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(str);
                stringBuilder2.append(styleName);
                str = stringBuilder2.toString();
            } else {
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(str);
                stringBuilder3.append(" ");
                stringBuilder3.append(styleName);
                str = stringBuilder3.toString();
            }
        }
        // Looked up even when the draft has no color; an empty name leaves the text unchanged.
        String colorName = TemplateDataManager.getColorName(tpl, tplBean.getColor());
        if (!TextUtils.isEmpty(colorName)) {
            if (TextUtils.isEmpty(str)) {
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append(colorName);
                stringBuilder4.append("字幕");
                str = stringBuilder4.toString();
            } else {
                StringBuilder stringBuilder5 = new StringBuilder();
                stringBuilder5.append(colorName);
                stringBuilder5.append(" ");
                stringBuilder5.append(str);
                str = stringBuilder5.toString();
            }
        }
        return str;
    }

    /**
     * Shows the template, then, unless its id is 100000, adds tips and the orientation label. A
     * template that is the current draft, with the view not hidden, gets the draft's own settings.
     * Any other template gets its capability tips.
     */
    private void updateForTemplate(Tpl tpl) {
        boolean hasColor;
        if (tpl != null) {
            if (hasView()) {
                ((TemplateView) this.viewRef.get()).showTemplate(tpl);
            }
            if (100000L != tpl.getId()) {
                boolean sameDraft = tpl.getId() == DraftDataManager.getInstance().getTemplateId();
                boolean showError = hasView() && ((TemplateView) this.viewRef.get()).isHidden();
                // True only when this page is the draft's template and the view is not hidden; it
                // also becomes the highlight flag.
                boolean showColor = sameDraft && !showError;
                TplBean tplBean;
                if (showColor) {
                    // With no draft or no draft template, the method returns here without any tip.
                    DraftData draftData = (DraftData) DraftDataLiveData.getInstance().getValue();
                    if (draftData != null && draftData.getTpl() != null) {
                        tplBean = draftData.getTpl();
                        String text = buildDraftText(tplBean, tpl);
                        if (!TextUtils.isEmpty(text) && hasView()) {
                            ((TemplateView) this.viewRef.get()).showTip(text, true, showColor);
                        }
                        // Draft model 2 shows 横版; any other model shows 竖版.
                        String orientationText = tplBean.getModel() == 2 ? "横版" : "竖版";
                        if (hasView()) {
                            ((TemplateView) this.viewRef.get()).showOrientation(orientationText, true, showColor);
                        }
                        // Editing is offered when the template has any color or model entries.
                        hasColor = (tpl.getColors() != null && tpl.getColors().size() > 0) || (tpl.getModel() != null && tpl.getModel().size() > 0);
                        if (hasView()) {
                            ((TemplateView) this.viewRef.get()).setEditable(hasColor);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Here showColor is false, so every tip below is shown without highlight.
                boolean orientation;
                // Any model entry gives the 支持横版 label.
                if (!Util.isEmpty(tpl.getModel()) && hasView()) {
                    ((TemplateView) this.viewRef.get()).showOrientation("支持横版", true, showColor);
                }
                // Only the first label counts; a missing, null or blank description, or no view,
                // leaves hasColor false.
                if (Util.isEmpty(tpl.getLabels()) || !hasView() || tpl.getLabels().get(0) == null || ((FontLabel) tpl.getLabels().get(0)).getLabel_desc() == null || ((FontLabel) tpl.getLabels().get(0)).getLabel_desc().equals("")) {
                    orientation = true;
                    hasColor = false;
                } else {
                    ((TemplateView) this.viewRef.get()).showTip(((FontLabel) tpl.getLabels().get(0)).getLabel_desc(), true, showColor);
                    orientation = true;
                    hasColor = true;
                }
                // The color tip is shown only when no label tip was shown, so the two never stack.
                if (!Util.isEmpty(tpl.getColors()) && !hasColor && hasView()) {
                    ((TemplateView) this.viewRef.get()).showTip("支持改字色", orientation, showColor);
                }
            }
        }
    }

    /**
     * Checked before every view call because the weak reference can clear between calls.
     */
    private boolean hasView() {
        return (this.viewRef == null || this.viewRef.get() == null) ? false : true;
    }

    /**
     * Returns false for a null template or when no view was ever given, and true when the view is
     * hidden, without checking the draft. Otherwise it checks video and subtitle support; both can
     * fail and show two toasts.
     */
    public final boolean canApplyTemplate(Tpl tpl) {
        boolean hasTextMedia = false;
        if (tpl == null || this.viewRef == null) {
            return false;
        }
        if (hasView() && ((TemplateView) this.viewRef.get()).isHidden()) {
            return true;
        }
        boolean canApply = true;

        DraftData draftData = (DraftData) DraftDataLiveData.getInstance().getValue();
        // Fails only when the template takes no video, a draft exists and the draft has videos.
        // The method goes on to the subtitle check.
        if (!(tpl.getVideo() != 0 || draftData == null || draftData.getVideoNum() == 0)) {
            if (hasView()) {
                ((TemplateView) this.viewRef.get()).showToast(BaseApplication.getInstance().getString(R.string.no_support_video_notice));
            }
            canApply = false;
        }

        // A template without subtitles is refused at once when the draft holds text media.
        if (tpl.getHas_subtitle() == 0) {
            DraftDataManager.getInstance().getClass();
            if (DraftDataManager.hasTextMedia()) {
                hasTextMedia = true;
            }
            if (hasTextMedia) {
                if (hasView()) {
                    ((TemplateView) this.viewRef.get()).showToast(BaseApplication.getInstance().getString(R.string.no_support_subtitle_tpl_notice));
                }
                return false;
            }
        }
        return canApply;
    }

    /**
     * Shows the current draft's orientation and its font and color text, both highlighted. Nothing
     * is shown when there is no draft or the draft has no template.
     */
    public final void showDraftInfo(Tpl newTpl) {
        boolean status;
        DraftData value = DraftDataLiveData.getInstance().getValue();
        if (value != null && value.getTpl() != null) {
            if (value.getTpl().getModel() == 2) {
                status = true;
            } else {
                status = false;
            }
            String str = status ? "横版" : "竖版";
            if (hasView()) {
                ((TemplateView) this.viewRef.get()).showOrientation(str, true, true);
            }
            TplBean tpl = value.getTpl();
            if (tpl != null) {
                String buildDraftText = buildDraftText(tpl, newTpl);
                if (!TextUtils.isEmpty(buildDraftText) && hasView()) {
                    ((TemplateView) this.viewRef.get()).showTip(buildDraftText, true, true);
                }
            }
        }
    }

    public final void applyTemplate(Tpl newTpl) {
        updateForTemplate(newTpl);
    }

    public final void setTemplates(List<Tpl> templates) {
        this.templates = templates;
    }

    /**
     * Backward scrolls to position - 1 only when position is at least 1. Forward needs at least
     * two templates and scrolls to position + 1 only when that value is less than size. With size 3
     * and position 1, it scrolls to 2.
     */
    public final void goToAdjacentPage(int position, boolean previous) {
        if (previous) {
            if (position >= 1 && hasView()) {
                ((TemplateView) this.viewRef.get()).scrollToPage(position - 1);
            }
        } else if (!Util.isEmpty(this.templates)) {
            int size = this.templates.size();
            if (size > 1) {
                position++;
                if (position < size && hasView()) {
                    ((TemplateView) this.viewRef.get()).scrollToPage(position);
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        try {
            if (!Util.isEmpty(this.templates)) {
                updateForTemplate((Tpl) this.templates.get(position));
            }
        } catch (Exception e) {
            xLog.i("c", e.toString());
        }
    }
}
