/*
 * LiveData observer whose classId chooses which screen reacts to an emission. 0 enables
 * ClipImageActivity's OK button; 1 to 3 pass the value to a music fragment, a template fragment or
 * a player detail activity. Any other id updates SettingsActivity's teen-mode status. target and
 * the emitted value must have the types the chosen branch casts to, or onChanged throws
 * ClassCastException.
 */
package cn.garbevel.lanvabex.album;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllSecondFragment;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentSwitcherEventBean;
import cn.garbevel.lanvabex.me.activity.SettingsActivity;
import app.filter.FilterItem;

public final class ObserverDispatcher implements Observer {
    public final int classId;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                ClipImageActivity clipImageActivity = (ClipImageActivity) this.target;
                Boolean bool = (Boolean) obj;
                // The Boolean is never read, so any emission enables the button and restyles it
                // with opaque white text and a red background. Nothing in this observer disables
                // it again.
                clipImageActivity.btnOk.setEnabled(true);
                clipImageActivity.btnOk.setTextColor(Color.parseColor("#ffffffff"));
                clipImageActivity.btnOk.setBackground(clipImageActivity.getResources().getDrawable(R.drawable.clip_ok_bg_red));
                return;
            case 1:
                MusicSelectBottomFragment.onCollectEditChanged((MusicSelectBottomFragment) this.target, (Integer) obj);
                return;
            case 2:
                ((TemplateAllSecondFragment) this.target).onNotifyListRefresh((FilterItem) obj);
                return;
            case 3:
                PlayerListDetailActivity.onCommentSwitcherChanged((PlayerListDetailActivity) this.target, (PlayerCommentSwitcherEventBean) obj);
                return;
            default:
                SettingsActivity.updateTeenModeStatus((SettingsActivity) this.target, (Boolean) obj);
                return;
        }
    }

    public ObserverDispatcher(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }
}
