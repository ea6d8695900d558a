/*
 * A span for tappable text that opens the profile screen of the detail's user. It calls
 * PersonMainActivity.startWithFrom with the story view's context and the user's mid, and it draws
 * the text without an underline.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;

/**
 * 作者点击事件
 */
final class AuthorClickableSpan extends ClickableSpan {

	final PlayerDetailHeadHolder.ViewHolder holder;
	final PlayDetailBean.PlayerDetail       detail;

	AuthorClickableSpan(final PlayerDetailHeadHolder.ViewHolder _holder, final PlayDetailBean.PlayerDetail _detail) {
		this.holder = _holder;
		this.detail = _detail;
	}

	@Override
	public final void onClick(@NonNull final View view) {
		PersonMainActivity.startWithFrom(holder.mStory.getContext(), "dynamicSharePage", detail.getUser().getMid(), "authorProfile");
	}

	@Override
	public final void updateDrawState(@NonNull final TextPaint ds) {
		// Because super is not called, ClickableSpan's default link colour is not applied either,
		// so the text keeps its normal colour and only the underline is suppressed.
		ds.setUnderlineText(false);
	}
}
