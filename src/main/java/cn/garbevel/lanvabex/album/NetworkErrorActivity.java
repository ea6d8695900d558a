/*
 * Shows the network-error layout and routes the navigation bar's left button to a
 * DispatchClickListener built with code 1 and this activity.
 */
package cn.garbevel.lanvabex.album;

import android.os.Bundle;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.widget.DispatchClickListener;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NetworkErrorActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    @BindView(R2.id.nv_navigation)
    NavigationBar nvNavigation;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_network_error_layout;
    }

    /**
     * Nothing to load; the page has no data.
     */
    @Override
    protected final void initData(Bundle savedInstanceState) {
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        nvNavigation.setLeftClickListener(new DispatchClickListener(1, this));
    }
}
