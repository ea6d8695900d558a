/*
 * Screen built from activity_album_error. Its navigation bar's left button gets a
 * NavigationClickListener, and its customer service button opens the /user/customer_service route
 * through ARouter.
 */
package cn.garbevel.lanvabex.album;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.activity.NavigationClickListener;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.alibaba.android.arouter.launcher.ARouter;

public class AlbumErrorMessageActivity extends BaseActivity {
    public static final int TYPE_DEFAULT = 0;

    @BindView(R.id.album_message_nv)
    NavigationBar mNavigationBar;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_album_error;
    }

    @Override
    protected final void initData(Bundle bundle) {
    }

    @Override
    protected final void initView(Bundle bundle) {
        this.mNavigationBar.setLeftClickListener(new NavigationClickListener(1, this));
    }

    /**
     * AlbumErrorMessageActivity_ViewBinding wires this to album_message_custom_btn through
     * CustomClickListener. The view argument is never read.
     */
    @OnClick
    public void onCustomClick(View view) {
        // The route is built and navigated on every tap; CustomClickListener's debouncing is the
        // only guard against repeats.
        ARouter.getInstance().build("/user/customer_service").withFlags(268435456).navigation();
    }
}
