/*
 * Routes a tap by kind: 0 sends a work item from AuthorWorksAdapter's cover to its item-click
 * dispatch, and any other value calls SelectDialog.onGalleryClicked with the given Function0 and
 * the clicked view. target and data are cast when clicked.
 */
package app.activity.detail;

import android.view.View;

import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;

import com.talmevo.jsbridge.utils.SelectDialog;

import kotlin.jvm.functions.Function0;

public final class WorkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public WorkClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorWorksAdapter.dispatchItemClick((AuthorWorksAdapter) target, (AuthorWorksBean.DataBean.ListBean) data);
                break;
            default:
                SelectDialog.onGalleryClicked((SelectDialog) target, (Function0) data, view);
                break;
        }
    }
}
