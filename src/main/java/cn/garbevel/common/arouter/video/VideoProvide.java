/*
 * Marker ARouter provider for video features; it declares no methods.
 */
package cn.garbevel.common.arouter.video;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VideoProvide extends IProvider {
}
