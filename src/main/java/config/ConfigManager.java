/*
 * Fetches the remote configuration and copies its flags into static fields that the rest of the
 * app reads through getters. fetchConfig posts a ConfigAllTask, and on a successful response with
 * data it updates the recommend, live and jian flags, the signing hosts and the emoji tag suffix
 * before passing the bean on to the caller. Only liveEnabled is also written to Analytics storage,
 * so loadLiveEnabled can restore it before a fetch completes.
 */
package config;

import cn.garbevel.common.bean.config.ConfigAllBean;
import cn.garbevel.common.bean.config.ConfigAllTask;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import java.util.List;

import analytics.Analytics;
import app.home.util.EmojiSpanBuilder;

public final class ConfigManager {

	private static boolean showRecommendInfo;
	private static boolean liveEnabled;
	private static boolean jianEnabled;

	/**
	 * Package-private and kept only in memory, unlike setLiveEnabled.
	 */
	static void setJianEnabled(boolean jianEnabled)
	{
		ConfigManager.jianEnabled = jianEnabled;
	}

	/**
	 * 获取配置,内部包括签名域名获取
	 * @param listener 获取到配置之后回调
	 */
	public static void fetchConfig(final NetCallback<ConfigAllBean> listener)
	{
		ConfigAllTask task = new ConfigAllTask(new NetCallback<ConfigAllBean>() {
			@Override
			public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
				// Failures are logged and then forwarded, so callers still see them.
				xLog.e("ConfigManager", "getConfig" + errorMessage.getMessage());
				if (listener != null)
				{
					listener.onFailure(httpTask,errorMessage);
				}
			}

			@Override
			public void onSuccess(ConfigAllBean bean) {
				// A response that is not successful or has no data leaves every flag unchanged but
				// still reaches listener.onSuccess below.
				if (bean.isSuccess() && bean.getData()!= null)
				{
					// When the stored "recommendshowconfig" value is true, the server value is
					// ignored and showRecommendInfo keeps its current value.
					if (!Analytics.getBoolean("recommendshowconfig"))
					{
						setShowRecommendInfo(bean.getData().isShow_recommend_info());
					}
					setLiveEnabled(bean.getData().isLive_enabled());
					setJianEnabled(bean.getData().isJian_enabled());
					List<String> signHosts = bean.getData().getSign_hosts();
					// An empty host list keeps whatever sign hosts NetLibary already has.
					if (!Util.isEmpty(signHosts))
					{
						NetLibary.getInstance().setSignHost(signHosts);
					}
					// The tag suffix is the text form of is_new_user, set on every successful
					// fetch that has data.
					EmojiSpanBuilder.tagSuffix = String.valueOf(bean.getData().getIs_new_user());
				}
				// The listener runs after the static state is updated, so it can read the new
				// values through the getters.
				if (listener != null)
				{
					listener.onSuccess(bean);
				}
			}
		});
		task.runPost();
	}


	public static void loadLiveEnabled()
	{
		// Reads the value that setLiveEnabled stores under "live_enable".
		liveEnabled = Analytics.getBoolean("live_enable");
	}

	public static boolean isJianEnabled() {
		return jianEnabled;
	}

	public static boolean isLiveEnabled() {
		return liveEnabled;
	}

	public static boolean isShowRecommendInfo() {
		return showRecommendInfo;
	}

	public static void setLiveEnabled(boolean liveEnabled) {
		// Persisted first so loadLiveEnabled sees the same value later.
		Analytics.putBoolean("live_enable", liveEnabled);
		ConfigManager.liveEnabled = liveEnabled;
	}

	public static void setShowRecommendInfo(boolean showRecommendInfo) {
		ConfigManager.showRecommendInfo = showRecommendInfo;
	}

}
