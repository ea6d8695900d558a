/*
 * Answers the works adapter's item, comment and share callbacks for one author page. Item and
 * comment taps both open the entry's page_url, and a share tap opens the share dialog with that
 * entry's share info.
 */
package cn.garbevel.lanvabex.activity;

import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import app.activity.detail.AuthorWorksAdapter;
import app.pageforward.PageForwardHelper;

/**
 * 作品列表点击兼容类
 */
final class AuthorWorksShareListener implements AuthorWorksAdapter.WorksListener {
    final AuthorWorksListActivity activity;

    AuthorWorksShareListener(AuthorWorksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AuthorWorksBean.DataBean.ListBean listBean) {
        PageForwardHelper.forwardPage(activity, listBean.getPage_url());
    }

    @Override
    public void onCommentClick(AuthorWorksBean.DataBean.ListBean listBean) {
        PageForwardHelper.forwardPage(activity, listBean.getPage_url());
    }

    @Override
    public void onShareClick(AuthorWorksBean.DataBean.ListBean listBean) {
        try {
            // activity.mid is parsed as a long here, so a null or non-numeric id throws, is
            // caught, and only a log line results.
            ShareWidget.showShareDialog(activity, activity.getLifecycle(), listBean.getShare_info(),
                    Long.parseLong(activity.mid), null, null, null, "", false);

        } catch (Exception e) {
            xLog.e("AuthorWorksListActivity", e.getMessage());
        }
    }
}
