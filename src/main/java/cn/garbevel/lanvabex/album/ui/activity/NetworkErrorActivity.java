/*
 * Shows a fixed network-error layout with a navigation bar, and is opened by start() as a plain
 * activity with no extras or result.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NetworkErrorActivity extends BaseActivity {

    @BindView
    NavigationBar nvNavigation;

    public static void start(Context context){
        Intent intent = new Intent(context,NetworkErrorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_network_error_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The bar's back button goes through onBackPressed, so it closes the screen the same way
        // the system back key does.
        nvNavigation.setOnBackClickListener(view -> onBackPressed());
    }
}
