/*
 * Registered with ARouter at "/main/common". openMain forwards the context and TransmitModel to
 * ProductEntryActivity.launch with the flag false, and init does nothing.
 */
package entry;

import android.content.Context;

import cn.garbevel.common.arouter.main.MainProvide;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/common")
public final class MainProviderImpl implements MainProvide {

    @Override
    public void init(Context context) {

    }

    @Override
    public void openMain(Context context, TransmitModel transmitModel) {
        ProductEntryActivity.launch(context,false ,transmitModel);
    }

}
