/*
 * A screen that shows the activity_ban_info layout and closes itself when the navigation bar's
 * back control is tapped.
 */
package cn.garbevel.lanvabex.me;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.base.BaseActivity;
import cn.garbevel.lanvabex.widget.NavigationBar;

public class BanInfoActivity extends BaseActivity {

    @BindView(R.id.navigation_bar)
    NavigationBar navigationBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ban_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navigationBar.setBackClickListener(this::back);
    }

    /**
     * Takes a View so it fits the back listener as a method reference; it ignores the view and
     * just closes the page.
     */
    public void back(View view) {
        closePage();
    }
}
