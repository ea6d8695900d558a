/*
 * Shows the message centre: a list of message categories plus a tip banner that asks the user to
 * turn on notifications. initView builds the list, hooks up row clicks and decides whether the tip
 * shows, using the flags is_close_tip and tip_time kept through Analytics. Each onResume hides the
 * tip if notifications are now on and asks the presenter for the catalog again. updateCatalogs
 * fills the list and must run after initView has created the adapter. A tapped row routes to the
 * comment or follow page, or to a page chosen by the binder.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.JumpSettingUtil;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.adapter.MessageCatalogViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageCatalog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import presenter.MessagePresenter;
import analytics.Analytics;

public class MessageActivity extends BaseActivity implements MessagePresenter.MessageCatalogView {
    /** No flag set: the back button only closes the page. */
    public static final int UNSET_FLAG = 0;

    /**
     * Backs the adapter directly, so updateCatalogs changes this list in place and then notifies;
     * the adapter never gets a new list.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter;
    private MessageCatalogViewBinder catalogBinder;
    private MessagePresenter presenter;
    private RelativeLayout tipLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected final String getPageName() {
        return "messagePage";
    }

    @Override
    protected final void initView(@Nullable Bundle savedInstanceState) {
        NavigationBar bar = findViewById(R.id.message_nv_msg);
        RecyclerView rv = findViewById(R.id.message_comment_rv);
        tipLayout = findViewById(R.id.message_tip_layout);
        // A closed tip comes back once tip_time has passed: it is shown, the flag is cleared and
        // the next reminder is set two weeks on. This happens whether or not notifications are on;
        // onResume hides it again when they are.
        if (Analytics.getBoolean("is_close_tip")) {
            if (Analytics.getLong("tip_time") < System.currentTimeMillis()) {
                tipLayout.setVisibility(View.VISIBLE);
                Analytics.put("is_close_tip", false);
                // 1000 * 60 * 60 * 24 * 14 = 1,209,600,000 ms, which still fits in an int before
                // it is added to the long time.
                Analytics.put("tip_time", System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 14));//添加两周时间
            }
        } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            tipLayout.setVisibility(View.VISIBLE);
            Analytics.put("is_close_tip", false);
        }
        presenter = new MessagePresenter(this);
        bar.setLeftClickListener(v -> {
            finish();
        });
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // Expects the clicked row view's tag to be that row's MessageCatalog; a different tag
        // makes the cast throw.
        catalogBinder = new MessageCatalogViewBinder(v -> {
            MessageCatalog cg = (MessageCatalog) v.getTag();
            // 5 and 8 open the comment and follow pages, whose @Route paths match these strings.
            // Other rows open the page their page_url names. The badge is passed as a string and
            // parsed there.
            switch (cg.pushType) {
                case 5:
                    //评论消息
                    ARouter.getInstance().build("/lanvabex/message/comment")
                            .withString("badge", String.valueOf(cg.badge)).navigation(this);
                    break;
                case 8:
                    //关注消息
                    ARouter.getInstance().build("/lanvabex/message/follow")
                            .withString("badge", String.valueOf(cg.badge)).navigation(this);
                    break;
                default:
                    // The binder itself is passed along, together with the tapped catalog.
                    MessageCatalogViewBinder.openCatalog(catalogBinder, cg);
                    break;
            }
        }, this);
        adapter.register(MessageCatalog.class, catalogBinder);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        findViewById(R.id.message_tip_close).setOnClickListener(v -> {
            onViewClicked(v);
        });
        findViewById(R.id.message_tip_go).setOnClickListener(v -> {
            JumpSettingUtil.jumpSettingActivity(this);
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity. The two ids
     * travel as one long array under message_key.
     */
    public static void launch(Context context, long cid00, long cid01) {
        Intent intent = new Intent(context, MessageActivity.class);
        long[] categoryIds = {cid00, cid01};
        intent.putExtra("message_key", categoryIds);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected final void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Each element of catalogs must be a List of MessageCatalog. The groups are flattened in order
     * and the last row of each group gets a divider. Example: [[a, b], [c]] gives a, b (divider),
     * c (divider).
     */
    public final void updateCatalogs(List catalogs) {
        // Null or empty input returns without notifying, so the rows already shown stay.
        if (catalogs == null || catalogs.isEmpty()) return;
        List<MessageCatalog> dstList = new ArrayList<>();
        for (Object item : catalogs) {
            List list = (List) item;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MessageCatalog catalog = (MessageCatalog) list.get(i);
                // Sets showDivider on the caller's objects and only ever to true.
                if (i == size - 1) {
                    catalog.showDivider = true;
                }
                dstList.add(catalog);
            }
        }

        // If every group was empty, the old rows are kept, but the adapter is still notified.
        if (!dstList.isEmpty()) {
            items.clear();
            items.addAll(dstList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Runs on each return to the page, so granting the permission in settings hides the tip
        // and marks it closed.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            tipLayout.setVisibility(View.GONE);
            Analytics.put("is_close_tip", true);
        }
        // The catalog is reloaded on every resume, not only on first show.
        presenter.loadCatalog();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.message_tip_close) {
            //已阅读，关闭消息权限提醒
            Analytics.put("is_close_tip", true);
            Analytics.put("tip_time", System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 14));//添加两周时间
            tipLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.message_tip_go) {
            //去设置，设置消息权限提醒
            JumpSettingUtil.jumpSettingActivity(this);
        }
    }
}
