/*
 * Hosts a cover-selection fragment in fl_content and passes it the activity's results and back
 * presses. initDate reuses a fragment already in the container or adds a new one. onActivityResult
 * forwards every result to it, and back asks it to save and finish before the default back
 * handling runs.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.fragments.ProductCoverSelectFragment;

public class ProductCoverActivity extends BaseActivity {

    public static void start(Context context){
        Intent intent = new Intent(context, ProductCoverActivity.class);
        context.startActivity(intent);
    }

    private ProductCoverSelectFragment coverFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_cover_select_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The field is null on a new instance, so a restored fragment is reused, else one is created here and added once.
        if (coverFragment == null){
            coverFragment = (ProductCoverSelectFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        if (coverFragment == null){
            coverFragment = new ProductCoverSelectFragment();
            transaction.add(R.id.fl_content,coverFragment);
        }
        // Committed even when nothing was added, which is then an empty transaction.
        transaction.commit();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.tintSystemBar(this,R.color.white);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand so the fragment receives replies delivered to this
        // activity; nothing happens if no fragment is set.
        if (coverFragment != null){
            coverFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        // saveAndFinish runs first, then the default back handling closes the activity.
        if (coverFragment != null){
            coverFragment.saveAndFinish();
        }
        super.onBackPressed();
    }
}
