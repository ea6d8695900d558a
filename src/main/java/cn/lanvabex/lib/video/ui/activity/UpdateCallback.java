package cn.lanvabex.lib.video.ui.activity;

import android.app.Activity;

import cn.garbevel.common.bean.video.PublishBean;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

/**
 * The answer to a change of a published video: the publish screen closes on success and stays
 * for another try on failure.
 */
public class UpdateCallback implements NetCallback<PublishBean> {
    private final PublishActivity activity;

    public UpdateCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PublishBean data) {
        ToastProgressDialog.dismissInstance();
        ToastUtil.show("修改成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage errorMessage) {
        ToastProgressDialog.dismissInstance();
        ToastUtil.show("修改失败，请重试");
    }
}
