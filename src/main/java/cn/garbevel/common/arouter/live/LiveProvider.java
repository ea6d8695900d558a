/*
 * Marker ARouter provider for live features; it declares no methods.
 */
package cn.garbevel.common.arouter.live;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LiveProvider extends IProvider {
}
