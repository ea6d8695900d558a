/*
 * Routes "/discover/manager" to a discover provider that does nothing on init and shows discover
 * only when CommentAbTestHelper reports the Douyin-style switch as enabled.
 */
package app.discover2;

import android.content.Context;

import app.discover3.CommentAbTestHelper;
import cn.garbevel.common.arouter.discover.DiscoverProvide;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/discover/manager")
public final class DiscoverProviderImpl implements DiscoverProvide {
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isDiscoverVisible() {
        return CommentAbTestHelper.isDouyinStyleEnabled();
    }
}
