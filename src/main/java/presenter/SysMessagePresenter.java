/*
 * Loads pages of system messages with a time cursor and passes a filtered list to the view, cast
 * to SysMessageActivity. nextTime starts at 0, is sent with every request, and advances to next_t
 * only when the unfiltered list is non-empty. A page whose messages all carry other templates
 * therefore still moves the cursor, and the view receives an empty list with success true. A
 * network failure, an unsuccessful response or missing data passes null with false, and refresh is
 * echoed back unchanged.
 */
package presenter;

import app.net.task.SysMessageListTask;

import app.home.util.ViewUtil2;

import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.activity.SysMessageActivity;
import cn.garbevel.lanvabex.me.bean.SysMessageListBean;

import java.util.ArrayList;
import java.util.List;

public final class SysMessagePresenter {
    /**
     * Read when the task is built and not reset on refresh, so a refresh sends the last stored
     * cursor.
     */
    long nextTime = 0;
    private SysMessageView view;

    public interface SysMessageView {
    }

    public SysMessagePresenter(SysMessageView sysMessageView) {
        this.view = sysMessageView;
    }

    public void loadSysMessages(final boolean refresh) {
        new SysMessageListTask(this.nextTime, new NetCallback<SysMessageListBean>() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (SysMessagePresenter.this.view != null) {
                    ((SysMessageActivity) SysMessagePresenter.this.view).onDataLoaded(null, false, refresh);
                }
            }

            @Override
            public void onSuccess(SysMessageListBean sysMessageListBean) {
                if (sysMessageListBean.isSuccess() && sysMessageListBean.getData() != null) {
                    List<SysMessageListBean.DataBean.Message> list = sysMessageListBean.getData().getList();
                    int mode = ViewUtil2.NONE;
                    if (!Util.isEmpty(list)) {
                        // Example: a page of four messages, none with template t1, and next_t 900
                        // sets the cursor to 900 while the view gets an empty list.
                        SysMessagePresenter.this.nextTime = sysMessageListBean.getData().getNext_t();
                    }
                    if (SysMessagePresenter.this.view != null) {
                        // Only messages of template "t1" are shown.
                        ArrayList arrayList = new ArrayList();
                        // A null or empty list yields an empty ArrayList rather than null, so on
                        // success the view gets a list.
                        if (!Util.isEmpty(sysMessageListBean.getData().getList())) {
                            for (SysMessageListBean.DataBean.Message message : sysMessageListBean.getData().getList()) {
                                // Calling equals on the literal skips a null template instead of
                                // throwing.
                                if ("t1".equals(message.getTpl())) {
                                    arrayList.add(message);
                                }
                            }
                        }
                        ((SysMessageActivity) SysMessagePresenter.this.view).onDataLoaded(arrayList, true, refresh);
                        return;
                    }
                    return;
                }
                if (SysMessagePresenter.this.view != null) {
                    ((SysMessageActivity) SysMessagePresenter.this.view).onDataLoaded(null, false, refresh);
                }
            }
        }).runPost();
    }
}
