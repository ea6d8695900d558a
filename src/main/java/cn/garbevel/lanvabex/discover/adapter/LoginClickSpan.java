package cn.garbevel.lanvabex.discover.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.me.activity.LoginActivity;

/**
 * The "登录" span of the player page's comment tail: a tap opens login with the holder's track source
 * and info.
 */
final class LoginClickSpan extends ClickableSpan {
    final PlayerDetailTailHolder binder;
    final PlayerDetailTailHolder.ViewHolder holder;

    LoginClickSpan(PlayerDetailTailHolder binder, PlayerDetailTailHolder.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void onClick(@NonNull View view) {
        LoginActivity.startWithTrackInfo(holder.itemView.getContext(), binder.trackSource, "login", binder.loginInfo);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
