/*
 * Activity opened when a push notification is tapped. It shows the splash layout, then reads the
 * message body as JSON into UmessageInfoBean. It opens the main activity with the page URL from
 * extra.custom_info.data when that chain exists, or plain otherwise, and then finishes. An empty
 * body or a parse error also ends in the plain main activity.
 */
package cn.garbevel.lanvabex.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClickActivity;

import util.CommonUtils2;

public class UmengPushClickActivity extends UmengNotifyClickActivity {

    public static final String TAG = "umeng_sdk";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            try {
                Gson gson = new Gson();
                UmessageInfoBean messageInfoBean = gson.fromJson(body, UmessageInfoBean.class);
                if (messageInfoBean != null && messageInfoBean.getExtra() != null && messageInfoBean.getExtra().getCustom_info() != null) {
                    // If data is null this call throws, and the catch below opens the plain main
                    // activity instead.
                    CommonUtils2.openMainActivityWithParam(messageInfoBean.getExtra().getCustom_info().getData().getPage_url(), false);
                } else {
                    CommonUtils2.openMainActivity();
                }
                this.finish();
            } catch (Exception e) {
                // The main activity is opened and this screen finished before the error is logged,
                // so a bad payload still leaves the user in the app.
                CommonUtils2.openMainActivity();
                this.finish();
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("umeng custom message type error:"), TAG);
            }
        } else {
            CommonUtils2.openMainActivity();
            this.finish();
        }

    }

}
