// Stand-in for Umeng push 6.4+'s com.umeng.message.UmengNotifyClickActivity (the push SDK the code was
// written for; the registry serves only 6.0.1): the page a vendor channel's notification opens; it hands
// the intent that opened it, which carries the message JSON as its "body" extra, to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
