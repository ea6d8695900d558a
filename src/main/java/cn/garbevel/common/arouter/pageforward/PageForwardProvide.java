/*
 * ARouter provider that navigates either to a named page with string params or to a URL.
 */
package cn.garbevel.common.arouter.pageforward;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PageForwardProvide extends IProvider {
    void navigateTo(Context context, String pageName, String pageParams);
    void navigateToUrl(Context activity, String url);
}
