/*
 * Saves the draft's media when a field on the material edit screen loses focus, by subscribing a
 * MaterialEditSaveDraftTask together with the activity's lifecycle. Gaining focus does no work.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import app.rx2.RequestHelper;

public final class MaterialEditFocusListener implements View.OnFocusChangeListener {
    public final MaterialEditActivity activity;

    public MaterialEditFocusListener(MaterialEditActivity materialEditActivity) {
        this.activity = materialEditActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = MaterialEditActivity.NO_INDEX;
        MaterialEditActivity materialEditActivity = this.activity;
        if (!z) {
            // A fresh task is created on each focus loss, so each blur starts its own save.
            RequestHelper.subscribeEmitter(materialEditActivity.getLifecycle(), new MaterialEditSaveDraftTask(materialEditActivity));
        } else {
            materialEditActivity.getClass();
        }
    }
}
