/*
 * Handles the response to the author page's first load by writing straight into
 * AuthorWorksListActivity. It ends the pull refresh, stores the next cursor, fills the header from
 * author_info, formats the activity information text and replaces the works list. The activity's
 * views, adapter and headerView must exist before the response arrives. On failure only the
 * refresh indicator is stopped, and all views keep their previous content.
 */
package cn.garbevel.lanvabex.activity;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 作者信息
 */
final class AuthorInfoCallback implements NetCallback {
    final AuthorWorksListActivity activity;

    AuthorInfoCallback(AuthorWorksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        AuthorWorksBean worksBean = (AuthorWorksBean) obj;
        // Stopped before any data checks, so the indicator ends even when data is null.
        activity.mSrlRefreshContainer.finishRefresh(true);
        if (worksBean.getData() != null) {
            // Overwrites the same cursor field that AuthorWorksListCallback updates for each later
            // page.
            activity.cursor = worksBean.getData().getNext_t();
            // 作者信息
            AuthorWorksBean.DataBean.AuthorInfoBean authInfo =
                    worksBean.getData().getAuthor_info();
            AuthorWorksBean.DataBean data = worksBean.getData();
            if (authInfo != null) {
                GlideUtils.loadCircleImage(activity.userHeadView, authInfo.getHurl());
                // The VIP badge shows only when vip exists with a non-empty pic_url; otherwise it
                // is set to GONE so no badge from an earlier response stays visible.
                if (authInfo.getVip() != null && !TextUtils.isEmpty(authInfo.getVip().getPic_url())) {
                    activity.vipIconView.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(activity.vipIconView, authInfo.getVip().getPic_url());
                } else {
                    activity.vipIconView.setVisibility(View.GONE);
                }
                activity.userNameView.setText(authInfo.getNick());
                activity.userIdView.setText("ID " + authInfo.getMid());
                if (TextUtils.isEmpty(authInfo.getPlay_uv())) {
                    activity.playVolumeView.setText("");
                } else if (!TextUtils.isEmpty(authInfo.getHighlight())) {
                    // Every match of highlight is wrapped in a pink font tag, e.g. play_uv "1万人看过"
                    // with highlight "1万" gives "<font color=\"#FF3974\">1万</font>人看过". highlight
                    // is matched as literal text.
                    activity.playVolumeView.setText(Html.fromHtml(authInfo.getPlay_uv()
                            .replace(authInfo.getHighlight(),
                                    "<font color=\"#FF3974\">" + authInfo.getHighlight() + "</font>")));
                } else {
                    activity.playVolumeView.setText(authInfo.getPlay_uv());
                }
                // "{动作}" + "空格" + "{活动名称}"，活动名称加粗
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(authInfo.getAction());
                ssb.append(" ");
                ssb.append(authInfo.getActivity_name());
                // The span starts at the total length minus the name's length, so only the
                // trailing name is bold: an action of 3 chars, a space and a 2-char name give
                // length 6 and a bold range of 4 to 6.
                ssb.setSpan(new StyleSpan(Typeface.BOLD), ssb.length() - authInfo.getActivity_name().length(),
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                activity.activityNameView.setText(ssb);
                // Avatar, nickname and ID get three different listener classes, each with kind 0
                // and the same activity and authInfo.
                activity.userHeadView.setOnClickListener(new MultiArgClickListener(0, activity, authInfo));
                activity.userNameView.setOnClickListener(new ActionClickListener(0, activity, authInfo));
                activity.userIdView.setOnClickListener(new MultiTypeClickListener(0, activity, authInfo));
            }

            // 活动信息，括号内为 "时间戳.format.日期格式"
            if (data != null) {
                // Any parse problem lands in the catch and leaves activityMsgView unchanged, for
                // example a missing parenthesis or pattern part, a bad date pattern or a
                // non-numeric timestamp.
                try {
                    String ret = data.getAct_information();
                    String time = ret.substring(ret.indexOf("(") + 1, ret.indexOf(")"));
                    // split takes a regular expression, so each dot matches any character; e.g.
                    // the bracket text 1000.format.HH:mm yields timestamp 1000 and pattern HH:mm.
                    String[] strings = time.split(".format.");
                    SimpleDateFormat sdf = new SimpleDateFormat(strings[1]);
                    // The bracketed part is removed and the formatted time is appended at the end
                    // of the text, not put back where the brackets were; Date reads the timestamp
                    // as milliseconds.
                    String result = data.getAct_information().replaceAll("" + "\\(" + time + "\\)" + "", "").concat
                            (sdf.format(new Date(Long.parseLong(strings[0]))));
                    activity.activityMsgView.setText(result);
                } catch (Exception e) {
                    xLog.e("AuthorWorksListActivity", e.getMessage());
                }
            }

            // A full load replaces the adapter list through setList and re-applies headerView. A null
            // list turns off loading more on the container (twice) instead.
            if (worksBean.getData() != null && worksBean.getData().getList() != null) {
                activity.adapter.setList(worksBean.getData().getList());
                activity.adapter.removeAllHeaderView();
                activity.adapter.addHeaderView(activity.headerView);
            } else {
                activity.mSrlRefreshContainer.setEnableLoadMore(false);
                activity.mSrlRefreshContainer.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage msg) {
        activity.mSrlRefreshContainer.finishRefresh(true);
    }
}
