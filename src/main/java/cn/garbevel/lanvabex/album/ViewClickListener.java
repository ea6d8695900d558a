/*
 * Click listener for two activities. Id 0 records a return-button click and then goes back in
 * VideoEditActivity; any other id saves ProductStoryEditActivity's title and story and closes it.
 * Unlike the other dispatchers, the constructor takes the activity first and the id second.
 */
package cn.garbevel.lanvabex.album;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.garbevel.common.widget.ToastUtils2;
import app.abtest.CollectManager;
import app.rx2.RequestHelper;

import java.util.HashMap;

public final class ViewClickListener implements View.OnClickListener {
    public final int classId;
    public final FragmentActivity activity;

    public ViewClickListener(FragmentActivity fragmentActivity, int i) {
        this.classId = i;
        this.activity = fragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                VideoEditActivity videoEditActivity = (VideoEditActivity) this.activity;
                // Tracking sits in a try block, so a failure there is only logged and
                // onBackPressed still runs.
                try {
                    HashMap hashMap = new HashMap(10);
                    hashMap.put("page", "videoInterceptPage");
                    hashMap.put("type", "button");
                    hashMap.put("name", "return");
                    CollectManager.trackEvent("click", hashMap);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("clickBack"), "a");
                }
                videoEditActivity.onBackPressed();
                return;
            default:
                ProductStoryEditActivity productStoryEditActivity = (ProductStoryEditActivity) this.activity;
                String obj = productStoryEditActivity.mTitleEdit.getText().toString();
                String obj2 = productStoryEditActivity.mStoryEdit.getText().toString();
                // TextUtils.isEmpty treats null and "" alike. An empty title only shows a toast
                // and keeps the screen open, while an empty story is passed to saveStory as is.
                if (TextUtils.isEmpty(obj)) {
                    ToastUtils2.showShortToast("标题为空");
                    return;
                } else {
                    RequestHelper.subscribe(() -> ProductStoryEditActivity.saveStory(productStoryEditActivity, obj, obj2));
                    // finish is called as soon as subscribe returns; nothing here waits for or
                    // reports the save's outcome.
                    productStoryEditActivity.finish();
                    return;
                }
        }
    }
}
