/*
 * ARouter provider that opens the main screen, passing a TransmitModel along with the context.
 */
package cn.garbevel.common.arouter.main;

import android.content.Context;

import cn.garbevel.common.bean.TransmitModel;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MainProvide extends IProvider {
  void openMain(Context context, TransmitModel transmitModel);
}
