/*
 * Click listener that carries a target and an extra payload, both fixed at construction. The type
 * code chooses how the two are cast and which action receives them, and any code other than 0, 1
 * or 2 takes the player list detail path.
 */
package cn.garbevel.common.widget;

import android.app.Activity;
import android.view.View;

import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.common.utils.JumpSettingUtil;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;
import cn.garbevel.lanvabex.album.widget.MeScoreWidget;

import app.discover.PlayerListDetailAdapter;

public final class MultiPayloadClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                PushPermissionDialog menuItemClickListener = (PushPermissionDialog) this.target;
                Activity activity = (Activity) this.payload;
                // Settings is opened first, with payload as the activity, and only then is the
                // permission dialog closed.
                JumpSettingUtil.jumpSettingActivity(activity);
                menuItemClickListener.close();
                return;
            case 1:
                RecyclePhotoFragment.showRestoreDialog((RecyclePhotoFragment) this.target, (RecyclePhotoBean.DataBean.ListBean) this.payload);
                return;
            case 2:
                MeScoreWidget.select((MeScoreWidget) this.target, (NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean) this.payload);
                return;
            default:
                PlayerListDetailAdapter.handleItemClick((PlayerListDetailAdapter) this.target, (PlayerListDetailAdapter.PlayerDetailViewHolder) this.payload);
                return;
        }
    }

    public MultiPayloadClickListener(int i2, Object obj, Object obj2) {
        this.type = i2;
        this.target = obj;
        this.payload = obj2;
    }
}
