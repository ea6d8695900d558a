/*
 * Hosts a single cover-selection fragment in the container and forwards activity results and back
 * presses to it. initDate either reuses an instance already in the container or adds a new one. On
 * back, the fragment saves the draft before default back handling runs. start launches the screen
 * from any context.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.produce.fragments.ProductCoverSelectFragment;

import com.talmevo.jsbridge.R;

public class ProductCoverActivity extends BaseActivity {

  private ProductCoverSelectFragment selectFragment;

  @Override
  protected void initDate(Bundle savedInstanceState) {
    // The transaction is begun before the check, and on the reuse path it is dropped uncommitted.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // An instance restored into the container is reused; otherwise the add is committed.
    if (selectFragment == null && getSupportFragmentManager().findFragmentById(R.id.rl_container) instanceof ProductCoverSelectFragment) {
      // After recreation the field starts null, so this lookup prevents stacking a second fragment
      // in the container.
      selectFragment = (ProductCoverSelectFragment) getSupportFragmentManager().findFragmentById(R.id.rl_container);
      return;
    }
    if (selectFragment == null) {
      selectFragment = new ProductCoverSelectFragment();
    }
    transaction.add(R.id.rl_container, selectFragment);
    transaction.commit();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    SystemBarUtils.tintSystemBar(this, R.color.white);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (selectFragment != null) {
      selectFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    if (selectFragment != null) {
      // Runs before super.onBackPressed, so the fragment acts while the activity is still alive.
      selectFragment.saveDraftAndFinish();
    }
    super.onBackPressed();
  }

  @Override
  protected int getContentLayout() {
    return 2131492923;
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, ProductCoverActivity.class);
    context.startActivity(intent);
  }
}
