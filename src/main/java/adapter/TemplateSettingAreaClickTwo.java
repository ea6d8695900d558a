/*
 * Click handler for a row's caption hint. It only writes a log line and changes no state.
 */
package adapter;

import android.view.View;

import cn.garbevel.common.xlog.xLog;

final class TemplateSettingAreaClickTwo implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int index = TemplateClassifyAdapter.DEFAULT_INDEX;
        xLog.i("j", "点击 模板设置区域");
    }
}
