/*
 * Error screen for the album flow. The navigation bar's back button runs onBackPressed, and a
 * custom button opens the page reached through UserRouter.toCustomPage. Views and the click are
 * wired by AlbumErrorMessageActivity_ViewBinding, which needs mNavigationBar to stay non-private.
 * start launches the screen from any Context.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.arouter.user.UserRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class AlbumErrorMessageActivity extends BaseActivity {
    @BindView
    NavigationBar mNavigationBar;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_album_error;
    }

    @Override
    protected void initDate(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        mNavigationBar.setOnBackClickListener(view -> onBackPressed());
    }

    @OnClick
    public void onCustomClick(View view) {
        UserRouter.toCustomPage();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AlbumErrorMessageActivity.class);
        // NEW_TASK lets start work from a non-Activity Context, which Android otherwise refuses.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
