/*
 * ARouter provider for app setup, update checks, config refresh, release and foreground/background
 * hooks.
 */
package cn.garbevel.common.arouter.app;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppProvide extends IProvider {
  void setup();

  void checkUpdate();

  void refreshConfig();

  void release();

  void onForeground();

  void onBackground();
}
