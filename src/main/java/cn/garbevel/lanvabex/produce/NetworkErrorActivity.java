/*
 * Static error screen whose only behaviour is the navigation bar's left button, which acts like
 * the system back button. start launches it without any extras.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NetworkErrorActivity extends BaseActivity {
	@BindView(2131297752)
	NavigationBar nvNavigation;

	@Override
	protected int getContentLayout() {
		return 2131492988;
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Routing through onBackPressed gives the bar button the same result as a system back
		// press.
		nvNavigation.setLeftClickListener(v -> onBackPressed());
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, NetworkErrorActivity.class);
		context.startActivity(starter);
	}
}
