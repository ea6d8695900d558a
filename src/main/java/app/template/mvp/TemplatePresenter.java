/*
 * Links a screen callback to TemplateDataManager for template data. The callback is held weakly,
 * and clearCallback drops it, after which onDetails and notifyTemplateDataById do nothing.
 * TemplateDataManager receives this presenter at construction and reports details back through
 * onDetails. The search and filter methods return the static TemplateDataManager results directly.
 */
package app.template.mvp;

import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.interfaces.TemplatePresenterCallback;
import template.TemplateDataManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TemplatePresenter implements TemplateDataManager.TemplateDetailsCallback, TemplateDataManager.TemplateListCallback {
    /**
     * Null after clearCallback; both forwarding methods check for null before use.
     */
    private WeakReference<TemplatePresenterCallback> callbackRef;
    private TemplateDataManager helper;

    public TemplatePresenter(TemplatePresenterCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
        this.helper = new TemplateDataManager(this);
    }

    @Override
    public final void onDetails(TemplateAllBean.TemplateDetails templateDetails) {
        if (templateDetails != null && this.callbackRef != null && this.callbackRef.get() != null) {
            ((TemplatePresenterCallback) this.callbackRef.get()).onTemplateDataReceived(templateDetails);
        }
    }

    public final void destroy() {
        this.helper.loadTemplateDetails();
    }

    public final ArrayList<TemplateAllBean.Tpl> searchByName(String searchName) {
        // The result comes from a static lookup; the instance only takes part in the getClass
        // call.
        this.helper.getClass();
        return TemplateDataManager.searchTemplates(searchName);
    }

    public final ArrayList<TemplateAllBean.Tpl> filterByType(int type) {
        this.helper.getClass();
        return TemplateDataManager.getTemplatesBySortType(type);
    }

    public final ArrayList<TemplateAllBean.Tpl> filterByRange(int type, int sortType) {
        this.helper.getClass();
        return TemplateDataManager.getTemplatesBySortTypeAndFilter(type, sortType);
    }

    public final void notifyTemplateDataById(int tplId, List list) {
        if (this.callbackRef != null && this.callbackRef.get() != null) {
            ((TemplatePresenterCallback) this.callbackRef.get()).getTemPlateDataById(list, tplId);
        }
    }

    /**
     * Clears the reference and nulls the field, so later calls do not reach the screen.
     */
    public final void clearCallback() {
        if (this.callbackRef != null) {
            this.callbackRef.clear();
            this.callbackRef = null;
        }
    }
}
