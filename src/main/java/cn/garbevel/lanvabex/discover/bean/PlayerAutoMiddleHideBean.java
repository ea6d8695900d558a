/*
 * Turns a JSON string into a bean holding one delayTime value. changeToModel returns null for null
 * or empty input and otherwise calls fromJsonToBean, which returns null when Gson throws.
 */
package cn.garbevel.lanvabex.discover.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 播放页自动隐藏中间UI bean
 */
public class PlayerAutoMiddleHideBean implements Serializable {
	/**
	 * Stays 0 when the JSON lacks the key: {} gives 0, while {"delayTime":3000} gives 3000.
	 */
	private long delayTime;

	public static PlayerAutoMiddleHideBean changeToModel(String content) {
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		return fromJsonToBean(content, PlayerAutoMiddleHideBean.class);
	}

	public static <T> T fromJsonToBean(String jsonStr, Class<T> clazz) {
		Gson gson = new Gson();
		T result = null;

		try {
			result = gson.fromJson(jsonStr, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}


	public long getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(long delayTime) {
		this.delayTime = delayTime;
	}

	@Override
	public String toString() {
		return "PlayerAutoMiddleHideBean{" + "delayTime='" + delayTime + '\'' + '}';
	}
}
