/*
 * Activity built on the common library's BaseActivity rather than this module's, with a layout id
 * of 0 and empty data and view hooks.
 */
package cn.lanvabex.lib.video.ui.activity;

import android.os.Bundle;

import cn.garbevel.common.base.BaseActivity;

public class LightVideoEditActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {}
}
