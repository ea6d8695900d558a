/*
 * Routes a click to one of nine close, back or submit actions chosen by kind, casting target to
 * the type that branch expects. Kinds 0, 3 and 6 finish an activity or dismiss a dialog directly,
 * and 1, 2, 4 and 5 call static helpers on album and template screens. Kind 7 passes the clicked
 * view to CityActivity, and any other value dismisses a region dialog on PhoneChangeStartActivity.
 * Unlike ActionClickListener it carries no payload.
 */
package cn.garbevel.lanvabex.activity;

import android.app.Activity;
import android.view.View;

import album.MusicPassageDialog;
import cn.garbevel.common.widget.InfoDialog;
import cn.garbevel.lanvabex.album.MaterialRemoveActivity;
import cn.garbevel.lanvabex.album.MyPhotosActivity;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateSearchFragment;
import cn.garbevel.lanvabex.discover.activity.CityActivity;
import cn.garbevel.lanvabex.me.activity.PhoneChangeStartActivity;
import dialog.BaseDialog;

/**
 * 点击兼容类
 */
public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The cast requires an AuthorWorksListActivity even though only finish is used, so
                // any other Activity as target throws ClassCastException.
                Activity activity = (AuthorWorksListActivity) target;
                activity.finish();
                break;
            case 1:
                MaterialRemoveActivity removeActivity = (MaterialRemoveActivity) target;
                MaterialRemoveActivity.submit(removeActivity);
                break;
            case 2:
                MyPhotosActivity photosActivity = (MyPhotosActivity) target;
                MyPhotosActivity.toggleEditMode(photosActivity);
                break;
            case 3:
                // The cast checks for InfoDialog, while dismiss is reached through the BaseDialog
                // type.
                BaseDialog infoDialog = (InfoDialog) target;
                infoDialog.dismiss();
                break;
            case 4:
                TemplateAllFragment allFragment = (TemplateAllFragment) target;
                TemplateAllFragment.dismissTagPopup(allFragment);
                break;
            case 5:
                TemplateSearchFragment searchFragment = (TemplateSearchFragment) target;
                TemplateSearchFragment.closeSearch(searchFragment);
                break;
            case 6:
                BaseDialog passageDialog = (MusicPassageDialog) target;
                passageDialog.dismiss();
                break;
            case 7:
                CityActivity cityActivity = (CityActivity) target;
                // This is the only branch that passes the clicked view on.
                cityActivity.onBackClick(view);
                break;
            default:
                PhoneChangeStartActivity phoneChangeActivity = (PhoneChangeStartActivity) target;
                PhoneChangeStartActivity.dismissRegionDialog(phoneChangeActivity);
                break;
        }
    }
}
