/*
 * ARouter provider that reports whether the discover section is visible.
 */
package cn.garbevel.common.arouter.discover;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DiscoverProvide extends IProvider {
  boolean isDiscoverVisible();
}
