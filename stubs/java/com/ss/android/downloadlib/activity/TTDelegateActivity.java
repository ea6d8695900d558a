// Stand-in for the Pangle ad SDK's TTDelegateActivity (not served): an activity that runs its a() hook
// when created.
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

public class TTDelegateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a();
    }

    protected void a() {
    }
}
