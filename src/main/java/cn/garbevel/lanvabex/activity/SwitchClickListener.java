/*
 * One click listener class dispatching to eleven click handlers by index. Each branch casts target
 * to the type it needs and either calls a static handler on it or acts on it directly (finish,
 * onBackPressed, a toast, full-screen toggle). A mismatched index and target only fail at click
 * time with ClassCastException. Indexes 0 to 10 are explicit; any other value is treated as a
 * CoverClipActivity.
 */
package cn.garbevel.lanvabex.activity;

import android.view.View;

import app.rx2.RequestHelper;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.HistoryRecordActivity;
import cn.garbevel.lanvabex.album.ProduceAuthorEditActivity;
import cn.garbevel.lanvabex.album.ProductLifecycleAction;
import cn.garbevel.lanvabex.album.fragments.ProductSubmitFragment;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.activity.SysMessageActivity;
import cn.garbevel.lanvabex.search.view.RecentlySearchRecordView;
import cn.garbevel.lanvabex.widget.player.PlayerListDetailControlView;
import cn.lanvabex.lib.cover.ui.activity.CoverClipActivity;

import decoration.DecorationController;

import xyz.doikki.videoplayer.util.PlayerUtils;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    /**
     * The argument order is index first, then target.
     */
    public SwitchClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ActDetailActivity.shareActivity((ActDetailActivity) this.target);
                return;
            case 1:
                HistoryRecordActivity historyRecordActivity = (HistoryRecordActivity) this.target;
                int i = HistoryRecordActivity.ZERO;
                historyRecordActivity.finish();
                return;
            case 2:
                ProduceAuthorEditActivity.onSaveClick((ProduceAuthorEditActivity) this.target);
                return;
            case 3:
                // Here the target is a data bean, not a screen: the click only shows its play tip
                // as a toast.
                ToastUtils2.showToastWithDuration(0, ((ExtensionBean.CardBean) this.target).getPlay_tip());
                return;
            case 4:
                ProductSubmitFragment.onEditStoryClick((ProductSubmitFragment) this.target);
                return;
            case 5:
                // This is the only branch that passes the clicked view on to the handler.
                DecorationController.handleClick((DecorationController) this.target, view);
                return;
            case 6:
                PlayerDetailActivity.openCommentFromOutside((PlayerDetailActivity) this.target);
                return;
            case 7:
                LoginActivity loginActivity = (LoginActivity) this.target;
                int i2 = LoginActivity.DEFAULT_FLAG;
                loginActivity.onBackPressed();
                return;
            case 8:
                SysMessageActivity sysMessageActivity = (SysMessageActivity) this.target;
                int i3 = SysMessageActivity.DEFAULT_TYPE;
                sysMessageActivity.onBackPressed();
                return;
            case 9:
                ((RecentlySearchRecordView) this.target).clearHistory((RecentlySearchRecordView) this.target);
                return;
            case 10:
                PlayerListDetailControlView playerListDetailControlView = (PlayerListDetailControlView) this.target;
                int i4 = PlayerListDetailControlView.DEFAULT_VALUE;
                // Exits full screen only when the view can reach its activity and is in full
                // screen; otherwise the click does nothing.
                if (PlayerUtils.scanForActivity(playerListDetailControlView.getContext()) != null && playerListDetailControlView.isFullScreen()) {
                    playerListDetailControlView.switchFullScreen();
                }
                return;
            default:
                CoverClipActivity coverClipActivity = (CoverClipActivity) this.target;
                int i5 = CoverClipActivity.DEFAULT_INDEX;
                // Rapid repeated clicks are dropped. An accepted click runs ProductLifecycleAction
                // with mode 1, bound to the activity's lifecycle.
                if (!ClickUtil.isFastDoubleClick()) {
                    RequestHelper.subscribeWithLifecycle(coverClipActivity.getLifecycle(), new ProductLifecycleAction(coverClipActivity, 1));
                    return;
                }
                return;
        }
    }
}
