/*
 * Routes a LiveData change to one of six targets, chosen by the type code given at construction,
 * and casts the target and the emitted value to match that code. Type 0 is what
 * CloudMaterialFragment2 registers for "reset_photo_status". Type 2 closes the shared progress
 * dialog, starts login from GuideLoginActivity and finishes it. The remaining types forward the
 * value to their screen or close a CoverActivity.
 */
package app.album.listeners;

import androidx.lifecycle.Observer;

import launcher.ActivityLauncher;

import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.me.activity.GuideLoginActivity;
import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;
import cn.garbevel.lanvabex.search.bean.SearchKeyEvent;
import cn.garbevel.lanvabex.search.fragment.UserSearchResultFragment;
import cn.lanvabex.lib.cover.ui.activity.CoverActivity;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

public final class SwitchObserver implements Observer {
    public final int type;
    public final Object target;

    public SwitchObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        Object target = this.target;
        // A target or value of the wrong class for the code throws ClassCastException on the cast
        // in its branch.
        switch (i) {
            case 0:
                ((CloudMaterialFragment2) target).notifyDataChanged();
                return;
            case 1:
                MusicSelectBottomFragment.onEditButtonChanged((MusicSelectBottomFragment) target, (Boolean) obj);
                return;
            case 2:
                GuideLoginActivity guideLoginActivity = (GuideLoginActivity) target;
                String str = (String) obj;
                int flag = GuideLoginActivity.DEFAULT_FLAG;
                guideLoginActivity.getClass();
                // The progress dialog is dismissed before this screen hands off to album making.
                ToastProgressDialog.dismissInstance();
                "wx".equals(str);
                // Whatever string is emitted, the album maker opens and this activity then
                // finishes.
                ActivityLauncher.startLogin(guideLoginActivity, null);
                // Finishing after the launch takes the guide screen off the back stack, so leaving
                // the login screen does not return to it.
                guideLoginActivity.finish();
                return;
            case 3:
                MeFavorFragment.onUserStateChanged((MeFavorFragment) target, (String) obj);
                return;
            case 4:
                ((UserSearchResultFragment) target).onSearchKeyChanged((SearchKeyEvent) obj);
                return;
            // Every type from 5 upward closes the CoverActivity and ignores the emitted value.
            default:
                ((CoverActivity) target).finish();
                return;
        }
    }
}
