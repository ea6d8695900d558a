/*
 * Hosts ProductCoverSelectFragment in fl_content and forwards activity results and the back key to
 * it, so the fragment handles picks and saves before the page closes.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.album.fragments.ProductCoverSelectFragment;

public class ProductCoverActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    private ProductCoverSelectFragment coverFragment;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_cover_select_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment the manager restored after a recreation is reused, else one is added.
        if (coverFragment == null) {
            // The field is null on every new instance, so this lookup by container id is what
            // finds a fragment the manager kept.
            coverFragment = (ProductCoverSelectFragment) manager.findFragmentById(R.id.fl_content);
        }
        if (coverFragment == null) {
            coverFragment = new ProductCoverSelectFragment();
            transaction.add(R.id.fl_content, coverFragment);
        }
        // Committed even when nothing was added; an empty transaction changes nothing.
        transaction.commit();
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        SystemBarUtils.tintSystemBar(this, R.color.white);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (coverFragment != null) {
            // Results reaching the activity are passed to the fragment explicitly.
            coverFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        if (coverFragment != null) {
            // The fragment saves first, then super runs the default back handling.
            coverFragment.saveAndFinish();
        }
        super.onBackPressed();
    }
}
