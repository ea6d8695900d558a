package cn.garbevel.common.arouter.user;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter service for login state and account data.
 */
public interface UserProvide extends IProvider {
  /**
   * 用户是否已经登录过
   */
  boolean isLogin();

  /**
   * 检测登录状态
   *
   * @param context 上下文
   */
  boolean checkLogin(FragmentActivity context);
  void showLogin(FragmentActivity fragmentActivity);

  /**
   * 用户是否已经开通会员
   */
  boolean isVip();

  /**
   * 获取用户 ID
   *
   * @return userId
   */
  long getUserId();

  /**
   * getUserName and getPhone need an activity, while the other getters take no argument.
   */
  String getUserName(FragmentActivity activity);

  /**
   * 获取用户 电话号码
   *
   * @return 电话号码
   */
  String getPhone(FragmentActivity activity);

  String getAccessToken();


  String getAvatarUrl();

  /**
   * 是否是测试账号
   */
  boolean isTester();

  /**
   * 是否设置成测试账号
   */
  void setTesterMode(boolean tester);

  /**
   * 设置debug模式
   */
  void setDebugMode(boolean debug);

  /**
   * 获取用户昵称
   *
   * @return nickName
   */
  String getNickname();

}
