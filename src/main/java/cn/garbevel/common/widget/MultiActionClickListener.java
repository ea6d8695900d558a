/*
 * One click listener class shared by several screens. The type code fixed at construction decides
 * which target class the click is forwarded to and which action runs. Code and target must match,
 * because each case casts target without checking.
 */
package cn.garbevel.common.widget;

import android.app.Activity;
import android.view.View;

import cn.garbevel.lanvabex.album.NativePhotoActivity;
import cn.garbevel.lanvabex.album.ProductSubsectionRenderActivity;
import cn.garbevel.lanvabex.album.adapter.RecycleEnterViewBinder;
import cn.garbevel.lanvabex.album.fragments.ProductAuthorFragment;

import app.dialog.AppUpdateDialog;

import app.discover.TitleAdapter;

import host.ViewHost;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Codes 0 to 6 have their own targets; any other code is treated as the app update dialog
        // case.
        switch (this.type) {
            case 0:
                PushPermissionDialog menuItemClickListener = (PushPermissionDialog) this.target;
                menuItemClickListener.close();
                return;
            case 1:
                Activity activity = (NativePhotoActivity) this.target;
                activity.finish();
                return;
            case 2:
                ProductSubsectionRenderActivity.onCloseToastDelayed((ProductSubsectionRenderActivity) this.target);
                return;
            case 3:
                RecycleEnterViewBinder.onEnterClick((RecycleEnterViewBinder) this.target);
                return;
            case 4:
                ((ProductAuthorFragment) this.target).onSaveClick(view);
                return;
            case 5:
                TitleAdapter.onActionThree((TitleAdapter) this.target);
                return;
            case 6:
                ViewHost.handleClick((ViewHost) this.target);
                return;
            default:
                AppUpdateDialog.dismissIfCancelable((AppUpdateDialog) this.target);
                return;
        }
    }

    public MultiActionClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }
}
