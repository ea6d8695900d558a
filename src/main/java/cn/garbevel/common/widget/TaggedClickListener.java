/*
 * Shared click listener whose type code picks the target class and the action. Code 0 asks
 * NetErrorViewBinder to refresh, and the other codes close a dialog or a host, go back, or call
 * the privacy dialog's agree handler. Any code above 5 takes that last path.
 */
package cn.garbevel.common.widget;

import android.view.View;

import androidx.activity.ComponentActivity;

import album.HistoryRecordDialog;
import album.RemoveTipDialog;

import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllFragment;
import cn.garbevel.lanvabex.me.activity.SettingsActivity;

import app.dialog.PrivacyAgreeDialog;

import app.discover.TitleAdapter;

public final class TaggedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Each case casts target without checking, so the code must match the object passed in.
        switch (this.type) {
            case 0:
                NetErrorViewBinder.notifyRefresh((NetErrorViewBinder) this.target);
                return;
            case 1:
                TemplateAllFragment.closeHost((TemplateAllFragment) this.target);
                return;
            case 2:
                ((HistoryRecordDialog) this.target).close();
                return;
            case 3:
                ((RemoveTipDialog) this.target).close();
                return;
            case 4:
                TitleAdapter.onActionOne((TitleAdapter) this.target);
                return;
            case 5:
                ComponentActivity activity = (SettingsActivity) this.target;
                activity.onBackPressed();
                return;
            default:
                PrivacyAgreeDialog.onAgreeClick((PrivacyAgreeDialog) this.target, view);
                return;
        }
    }

    public TaggedClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }
}
