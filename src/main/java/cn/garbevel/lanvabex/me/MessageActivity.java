/*
 * Displays the user's message list under a fixed header row, together with a dismissible
 * permission tip. initView reads two ids from the intent into the header bean at items index 0. It
 * also sets up a MultiTypeAdapter that picks a binder per item type, and uses stored flags to
 * decide whether to show the tip. initDate asks MessageListPresenter for the first page, and later
 * pages come from load-more; both arrive in onMessagesLoaded. Header clicks open a detail screen
 * and zero the matching counter in the header bean.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.permission.PermissionHelper;
import analytics.Analytics;
import cn.garbevel.common.utils.JumpSettingUtil;
import cn.garbevel.lanvabex.me.adapter.FansViewBinder;
import cn.garbevel.lanvabex.me.adapter.MessageCommentViewBinder;
import cn.garbevel.lanvabex.me.adapter.MessageEmptyViewBinder;
import cn.garbevel.lanvabex.me.adapter.MessageHeadViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageListBean;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import cn.garbevel.lanvabex.me.presenter.MessageListPresenter;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.bonree.agent.android.engine.external.ActivityInfo;
import com.bonree.agent.android.engine.external.MethodInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MessageActivity extends BaseActivity implements MessageListPresenter.PresenterView, MessageHeadViewBinder.MessageHeadClickListener {
    private MultiTypeAdapter adapter;
    private long firstId;
    /**
     * Index 0 always holds the header MessageStaticBean; messages or the empty placeholder follow
     * it.
     */
    private Items items = new Items();
    private MessageListPresenter presenter;
    private RelativeLayout rlTip;
    private SmartRefreshLayout smartRefreshLayout;
    private long socondId;

    /**
     * One id opens the system settings screen; the other closes the tip and stores the flag and
     * the time after which showTipIfNeeded may show it again.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == 2131297609) {
            JumpSettingUtil.jumpSettingActivity(this);
        } else if (id == 2131297608) {
            Analytics.put("is_close_tip", Boolean.valueOf(true));
            // hide the tip for 14 days
            Analytics.put("tip_time", Long.valueOf(System.currentTimeMillis() + 1209600000L));
            this.rlTip.setVisibility(8);
        }
    }

    @Override
    public void onHeadSysItemClick(View view) {
        // Resets the system count on the header bean and redraws only row 0, relying on the header
        // being at index 0.
        SysMessageActivity.start(this);
        ((MessageStaticBean) items.get(0)).setSysCount(0L);
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onHeadThumbShareItemClick(View view) {
        PraiseShareMessageActivity.start(this);
        ((MessageStaticBean) items.get(0)).setShareComment(0L);
        adapter.notifyItemChanged(0);
    }

    public static void start(Context context, long msgId, long fansId) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("message_key", new long[]{msgId, fansId});
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets callers pass a context that is not an
        // Activity.
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return 2131492969;
    }

    @Override
    protected String getPageName() {
        return "messagePage";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        NavigationBar mNavigationBar = (NavigationBar) findViewById(2131297599);
        RecyclerView rvMsg = (RecyclerView) findViewById(2131297596);
        this.smartRefreshLayout = (SmartRefreshLayout) findViewById(2131297600);
        this.rlTip = (RelativeLayout) findViewById(2131297610);
        // Without the extra, both ids stay 0 and the header is built with zeros.
        if (getIntent() != null) {
            long[] keys = getIntent().getLongArrayExtra("message_key");
            if (keys != null) {
                this.firstId = keys[0];
                this.socondId = keys[1];
            }
        }
        // If the tip was closed before, it returns only after the stored tip_time has passed;
        // otherwise it shows whenever the permission check fails.
        if (Analytics.getBoolean("is_close_tip")) {
            showTipIfNeeded();
        } else if (!PermissionHelper.isPermissionEnabled(this)) {
            this.rlTip.setVisibility(0);
            Analytics.put("is_close_tip", Boolean.valueOf(false));
        }
        this.presenter = new MessageListPresenter(this);
        mNavigationBar.setBackClickListener(view1 -> onBackPressed());
        rvMsg.setLayoutManager(new MyLinearLayoutManager(this));
        this.adapter = new MultiTypeAdapter(this.items);
        // Messages of type 5 or 6 use the comment binder; every other type, e.g. 1, goes to the
        // fans binder.
        this.adapter.register(MessageListBean.DataBean.Message.class).to(new MessageCommentViewBinder(this), new FansViewBinder(this, "messagePage")).withClassLinker((position, message) -> {
            if (message.getType() != 5 && message.getType() != 6) {
                return FansViewBinder.class;
            }
            return MessageCommentViewBinder.class;
        });
        // Type 1 marks the header; the empty-list placeholder is created with type 0.
        this.adapter.register(MessageStaticBean.class).to(new MessageEmptyViewBinder(), new MessageHeadViewBinder(this)).withClassLinker((position, bean) -> {
            if (bean.getType() == 1) {
                return MessageHeadViewBinder.class;
            }
            return MessageEmptyViewBinder.class;
        });
        this.items.add(new MessageStaticBean(1, this.firstId, this.socondId));
        rvMsg.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // Pull-to-refresh is off; only load-more asks the presenter for data, passing true.
        this.smartRefreshLayout.setEnableRefresh(false);
        this.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (MessageActivity.this.presenter != null) {
                MessageActivity.this.presenter.loadMessages(true);
            }
        });
        findViewById(2131297608).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click handling is wrapped in the monitoring agent's enter and end calls.
                MethodInfo.onClickEventEnter(view, MessageActivity.class);
                MessageActivity.this.onViewClicked(view);
                MethodInfo.onClickEventEnd();
            }
        });
        findViewById(2131297609).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MessageActivity.class);
                MessageActivity.this.onViewClicked(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // false marks the first load, which onMessagesLoaded treats differently when the data is
        // missing or empty.
        this.presenter.loadMessages(false);
    }

    public void showTipIfNeeded() {
        // Example: the tip is closed with tip_time set to now plus 14 days; opening the screen 15
        // days later passes this check, shows the tip and moves tip_time forward again.
        if (Analytics.getLong("default", "tip_time") < System.currentTimeMillis()) {
            this.rlTip.setVisibility(0);
            Analytics.put("is_close_tip", Boolean.valueOf(false));
            // hide the tip for 14 days
            Analytics.put("tip_time", Long.valueOf(System.currentTimeMillis() + 1209600000L));
        }
    }

    @Override
    public void onMessagesLoaded(boolean dataSucc, boolean isRefresh, List<MessageListBean.DataBean.Message> messages) {
        // On a load-more callback the footer spinner is stopped, reporting whether data arrived.
        if (isRefresh) {
            this.smartRefreshLayout.finishLoadMore(dataSucc);
        }
        // Loaded messages are appended after the header; a refresh first drops the earlier ones.
        if (dataSucc && !ListUtils.isEmpty(messages)) {
            if (isRefresh) {
                // Example: items [header, a, b] with a load-more returning [c] end as [header, c].
                this.items.subList(1, this.items.size()).clear();
            }
            this.items.addAll(messages);
            this.adapter.notifyDataSetChanged();
        } else if (isRefresh) {
            // A failed or empty load-more marks the list as finished, which stops further
            // load-more requests.
            this.smartRefreshLayout.setNoMoreData(true);
        } else {
            // A failed or empty first load adds the placeholder at index 1, right after the
            // header.
            this.items.add(new MessageStaticBean(0));
            this.adapter.notifyItemInserted(1);
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(MessageActivity.class.getName());
        super.onResume();
        // Returning from settings with the permission now enabled hides the tip and records it as
        // closed.
        if (PermissionHelper.isPermissionEnabled(this)) {
            this.rlTip.setVisibility(8);
            Analytics.put("is_close_tip", Boolean.valueOf(true));
        }
        ActivityInfo.endResumeTrace(MessageActivity.class.getName());
    }
}
