/*
 * View callbacks for a profile screen: load start, user info, anchor identity, or no anchor
 * identity.
 */
package view;

import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.lanvabex.me.bean.AnchorIdentityBean;

public interface UserProfileCallbacks {
    void onLoadStart();

    void showUserInfo(UserInfoBean content);

    void showAnchorIdentity(AnchorIdentityBean content);

    void showNoAnchor();
}
