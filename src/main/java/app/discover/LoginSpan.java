/*
 * Makes the login word in the comment footer tappable; a tap opens the login screen with the
 * binder's source, the action "login" and its tracking info.
 */
package app.discover;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.me.activity.LoginActivity;

final class LoginSpan extends ClickableSpan {
    final CommentTailBinder binder;
    final CommentTailBinder.TailHolder holder;

    LoginSpan(CommentTailBinder commentTailBinder, CommentTailBinder.TailHolder tailHolder) {
        super();
        this.binder = commentTailBinder;
        this.holder = tailHolder;
    }

    @Override
    public final void onClick(@NonNull View view) {
        LoginActivity.startWithTrackInfo(this.holder.itemView.getContext(), this.binder.source, "login", this.binder.loginInfo);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // super is not called, so the span gets no link colour or underline; the colour comes from
        // the separate ForegroundColorSpan.
        textPaint.setUnderlineText(false);
    }
}
