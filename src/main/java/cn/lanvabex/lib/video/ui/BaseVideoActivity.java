/*
 * Gets the shared NvsStreamingContext, initializing it from the bundled license asset when no
 * instance exists yet, before handing off to BaseActivity.onCreate, so every video screen starts
 * with a ready engine. Each activity registers itself with EventBusHelper on create and removes
 * itself on destroy. Subclasses must supply initMenu, which runs last in onCreate. Any exception
 * it throws is logged and swallowed, so the screen stays open without its menu wiring.
 */
package cn.lanvabex.lib.video.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.video.util.EventBusHelper;

import com.meicam.sdk.NvsStreamingContext;

public abstract class BaseVideoActivity extends BaseActivity implements View.OnClickListener {

  public String className = getClass().getSimpleName();

  private NvsStreamingContext streamingContext;
  public Context activityContext;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The engine is up before super.onCreate runs the subclass's initView and initData, which read it.
    if (streamingContext == null && streamingContext == null) {
      streamingContext = NvsStreamingContext.getInstance();
      // getInstance returns null until the engine is initialized, so only the first video screen
      // pays for init. Later screens reuse the same context.
      if (streamingContext == null) {
        //获取streamingContextAPI密钥设置
        streamingContext = NvsStreamingContext.init(getApplicationContext(), "assets:/meishesdk.lic", 1);
      }
    }
    streamingContext.setDefaultCaptionFade(false);
    this.streamingContext = streamingContext;
    super.onCreate(savedInstanceState);
    // Registration comes after super.onCreate and is undone in onDestroy. This keeps
    // EventBusHelper's list matched to live activities, which lets finishCurrentActivity close
    // this one.
    EventBusHelper.getInstance().addActivity(this);
    this.activityContext = this;
    try {
      initMenu();
    } catch (Exception e){
      xLog.e("=============",e.getLocalizedMessage());
    }

  }


  protected abstract void initMenu();

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusHelper.getInstance().removeActivity(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    xLog.e("当前Activity:", this.getClass().getSimpleName());
  }

  @Override
  protected void onStop() {
    super.onStop();
  }
}
