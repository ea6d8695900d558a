/*
 * Hosts LightClipVideoFragment in fragment_container and finishes when true is posted on the
 * "public_finish" LiveEventBus channel; false values are ignored. The observer is bound to this
 * activity's lifecycle, so it stops with the activity. Menu and click handling are empty.
 */
package cn.lanvabex.lib.video.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.ui.BaseVideoActivity;
import cn.lanvabex.lib.video.ui.fragments.LightClipVideoFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 精简编辑界面
 */
public class LightClipVideoActivity extends BaseVideoActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_light_clip_video;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    LiveEventBus.get("public_finish", Boolean.class).observe(this, aBoolean -> {
      if(aBoolean){
        finish();
      }
    });
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment_container, new LightClipVideoFragment())
        .commit();
  }

  @Override
  protected void initMenu() {

  }

  @Override
  public void onClick(View view) {

  }
}
