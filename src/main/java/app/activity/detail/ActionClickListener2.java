/*
 * Routes one click to one of several handlers, chosen by the integer type fixed at construction.
 * The stored target and data objects are cast to the classes that branch expects. The same
 * listener class is reused for an activity adapter, a draft media adapter, a recommend view
 * holder, a customer service screen and a message binder. Callers must pair each type with a
 * matching target and data, or the click throws ClassCastException.
 */
package app.activity.detail;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.album.adapter.ProduceMainMatterAdapter;
import cn.garbevel.lanvabex.discover.adapter.RecommendViewHolder;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.fragments.ResultForwarder;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import cn.garbevel.lanvabex.me.adapter.CustomMeViewBinder;
import cn.garbevel.lanvabex.me.bean.CustomMessage;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.draft2.DraftDataManager;
import app.permission.PermissionHelper;

/**
 * 数据 点击事件
 */
public final class ActionClickListener2 implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 pick fixed cases, and any other value falls to the
     * image preview default.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public ActionClickListener2(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ActDetailAdapter.playVideoFromCover((ActDetailAdapter) target, (ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean) data);
                break;
            case 1: {
                ProduceMainMatterAdapter adapter = (ProduceMainMatterAdapter) target;
                FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) data;
                // The upload task check runs only when the adapter has an action listener set;
                // otherwise this click does nothing.
                if (adapter.actionListener != null) {
                    DraftDataManager.getInstance().checkUploadTask(mediaBean);
                }
                break;
            }
            case 2:
                ((RecommendViewHolder.ViewHolder) target).openAuthorProfile((HomeRecommondBean) data);
                break;
            case 3:
                CustomServiceActivity customServiceActivity = (CustomServiceActivity) target;
                ConfirmDialog confirmDialog = (ConfirmDialog) data;
                // The confirm dialog passed as data is closed first. Then the permission request
                // runs with a ResultForwarder that wraps the same activity.
                confirmDialog.close();
                PermissionHelper.requestPermissionByActivity(customServiceActivity, new String[]{}, new ResultForwarder(customServiceActivity));
                break;
            // Example: type 7 or -1 lands here, so target must be a CustomMeViewBinder and data a
            // CustomMessage.Message.
            default:
                CustomMeViewBinder.openImagePreview((CustomMeViewBinder) target, (CustomMessage.Message) data);
                break;
        }
    }
}
