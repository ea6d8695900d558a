/*
 * Static album-error page with a back button and a customer-service entry that opens
 * CustomServiceActivity.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.garbevel.common.base.BaseActivity;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.R;

public class AlbumErrorMessageActivity extends BaseActivity {

    NavigationBar mNavigationBar;

    public static void start(Context context) {
        Intent intent = new Intent(context, AlbumErrorMessageActivity.class);
        // NEW_TASK lets callers start this page from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNavigationBar.setOnBackClickListener(v -> onBackPressed());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_album_error_message;
    }

    /**
     * Bound to the customer-service view by the binding class; the view argument is not used.
     */
    public void onCustomClick(View view) {
        CustomServiceActivity.start(AlbumErrorMessageActivity.this);
    }
}
