/*
 * Runs a customer-service chat screen. initData builds a presenter on the activity's shared
 * disposables and starts polling. The view callbacks onHistoryLoaded, onMessagesLoaded and
 * onSendResult edit the single messages list that the MultiTypeAdapter draws. Sending stores the
 * text in pendingText before calling the presenter, so the result callback can build the local
 * bubble from it. Pictures take a separate path: a click checks the storage permission, opens the
 * Matisse picker with request code 999, and onActivityResult uploads the first chosen path.
 * Pull-to-refresh asks for older messages keyed on the first item in the list.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.task.CustomUploadTask;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.adapter.CustomMeViewBinder;
import cn.garbevel.lanvabex.me.adapter.CustomViewBinder;
import cn.garbevel.lanvabex.me.bean.CustomMessage;
import cn.garbevel.lanvabex.widget.InputNormalwidget;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import app.clicks.ClickDispatcher2;
import app.activity.detail.ActionClickListener2;
import app.album.listeners.MultiActionListener;
import app.draft.MiscUtils;
import app.rx2.CallbackAdapter;
import presenter.CustomServicePresenter;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/customer_service")
public class CustomServiceActivity extends BaseActivity implements CustomServicePresenter.CustomServiceView, InputNormalwidget.NormalInputListener, CustomViewBinder.Host, CustomMeViewBinder.CustomMeHost {
    public static final int DEFAULT_VALUE = 0;
    MultiTypeAdapter adapter;
    @BindView(4192)
    ClassicsHeader mClassicsHeader;
    @BindView(4193)
    NavigationBar mNavigationBar;
    @BindView(4194)
    RecyclerView mRecyclerView;
    @BindView(4197)
    TextView mShowTv;
    @BindView(4199)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Every item is cast to CustomMessage.Message when read, so only that type may be added. The
     * adapter holds this same instance, so each edit here must be followed by a notify call.
     */
    Items messages = new Items();
    private CustomServicePresenter presenter;
    /**
     * Holds the text of the message in flight, which onSendResult reads to draw the sent bubble; a
     * second send before the first result overwrites it.
     */
    private String pendingText;
    InputNormalwidget inputWidget;
    /**
     * Paths from the last picker result; only the first one is uploaded.
     */
    ArrayList selectedPaths;

    /**
     * The picker opens only when the flag is true; otherwise a toast asks the user to grant
     * storage-read permission in the app settings.
     */
    public static void onStoragePermissionResult(CustomServiceActivity activity, Boolean bool) {
        if (bool) {
            activity.openImagePicker();
        } else {
            ToastUtils2.showShortToast("无权限，请在应用里设置可读取存储卡权限");
        }
    }

    // Pull-to-refresh: ask for the messages older than the first one shown
    public static void loadEarlierMessages(CustomServiceActivity activity) {
        if (activity.presenter != null) {
            Items messages = activity.messages;
            if (!Util.isEmpty(messages)) {
                // The oldest shown message sits at index 0 because older pages are inserted at the
                // front in onMessagesLoaded.
                CustomMessage.Message message = (CustomMessage.Message) activity.messages.get(0);
                activity.presenter.loadOlderMessages(message);
                return;
            }
        }
        // Reached when there is no presenter or no message yet; the refresh is closed as failed so
        // the header does not wait for a result that never comes.
        SmartRefreshLayout mSmartRefreshLayout = activity.mSmartRefreshLayout;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override // cn.garbevel.common.base.BaseActivity
    protected final int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override // cn.garbevel.common.base.BaseActivity
    protected final String getPageName() {
        return "customerServicePage";
    }

    @Override // cn.garbevel.common.base.BaseActivity
    protected final void initData(Bundle bundle) {
        // The presenter shares the activity's disposables, so its subscriptions end with whatever
        // clears that set.
        CustomServicePresenter customServicePresenter = new CustomServicePresenter(this, this.disposables);
        this.presenter = customServicePresenter;
        customServicePresenter.startPolling();
        // Posts "start" on the LOG_UPLOAD event channel for any observer of that key.
        LiveEventBus.get("LOG_UPLOAD").post("start");
    }

    @Override // cn.garbevel.common.base.BaseActivity
    protected final void initView(Bundle bundle) {
        this.mNavigationBar.setLeftClickListener(new ClickDispatcher2(6, this));
        this.mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this.messages);
        this.adapter = multiTypeAdapter;
        // One item class is drawn by two binders, and the CallbackAdapter linker picks which
        // binder each message uses.
        multiTypeAdapter.register(CustomMessage.Message.class).to(new CustomViewBinder(this), new CustomMeViewBinder(this)).withClassLinker(new CallbackAdapter(1));
        this.mRecyclerView.setAdapter(this.adapter);
        this.mSmartRefreshLayout.setOnRefreshListener(new MultiActionListener(4, this));
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // Any scroll-state change moves focus onto the list.
                CustomServiceActivity.this.mRecyclerView.requestFocus();
            }
        });
    }

    public final void setShowText(String str) {
        this.mShowTv.setText(str);
    }

    public final void sendMessage(String str) {
        // The loading dialog stays up until onSendResult dismisses it.
        ToastProgressDialog.showLoading(this);
        // Must be set before the presenter call, since the result callback builds the local bubble
        // from it.
        this.pendingText = str;
        this.presenter.sendMessage(str);
    }

    public final void onMessagesLoaded(List list, boolean z) {
        // Guards against callbacks arriving after the activity is closing or its views were
        // unbound.
        if (isFinishing() || this.mSmartRefreshLayout == null) {
            return;
        }
        // The refresh is finished as successful even when z is false or the list is empty; only
        // the insertion depends on them.
        this.mSmartRefreshLayout.finishRefresh(true);
        if (z && !Util.isEmpty(list)) {
            for (CustomMessage.Message message : (List<CustomMessage.Message>) list) {
                if (message != null && !this.messages.contains(message)) {
                    // Each message is put at the front in turn, so a batch [a, b, c] ends up as
                    // [c, b, a, ...old]; messages already present by equals are skipped.
                    this.messages.add(0, message);
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void onHistoryLoaded(List list) {
        if (!Util.isEmpty(list)) {
            // Reverses the caller's list in place and then appends it in that order, so a batch
            // [a, b, c] lands at the end as c, b, a.
            Collections.reverse(list);
            ArrayMap<String, String> emojiMap = CustomServicePresenter.getEmojiMap();
            for (CustomMessage.Message message : (List<CustomMessage.Message>) list) {
                if (message != null && !this.messages.contains(message)) {
                    // replace every emoji code found in the text
                    for (String key : emojiMap.keySet()) {
                        if (!TextUtils.isEmpty(message.getTxt()) && message.getTxt().contains(key)) {
                            // The replace swaps every occurrence of that key; the loop goes on to
                            // the other codes in the same text.
                            message.setTxt(message.getTxt().replace(key, emojiMap.get(key)));
                        }
                    }
                    // The contains check runs before the emoji replacement, so a message that is
                    // already present is left untouched.
                    this.messages.add(message);
                }
            }
            this.adapter.notifyDataSetChanged();
            // Jumps to the newest item at the bottom after the batch is drawn.
            this.mRecyclerView.scrollToPosition(this.messages.size() - 1);
        }
    }

    public final void onSendResult(boolean z) {
        // The dialog closes on both outcomes; on failure the typed text stays in mShowTv for
        // another try.
        ToastProgressDialog.dismissInstance();
        if (z) {
            this.mShowTv.setText("");
            InputNormalwidget inputNormalwidget = this.inputWidget;
            if (inputNormalwidget != null && inputNormalwidget.isShowing()) {
                this.inputWidget.dismiss();
            }
            // The local copy is built from pendingText with fixed field values rather than taken
            // from a server reply.
            CustomMessage.Message message = new CustomMessage.Message();
            message.setU(2);
            message.setTxt(this.pendingText);
            message.setType(1);
            this.messages.add(message);
            // Only the appended row is announced, since no other row moved.
            this.adapter.notifyItemInserted(this.messages.size() - 1);
            this.mRecyclerView.scrollToPosition(this.messages.size() - 1);
        }
    }

    @Override // android.app.Activity
    protected final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        String str;
        super.onActivityResult(i, i2, intent);
        // 999 is the request code openImagePicker passes to forResult; other results and null
        // intents are ignored.
        if (i != 999 || intent == null) {
            return;
        }
        try {
            ArrayList stringArrayListExtra = intent.getStringArrayListExtra("extra_result_selection_path");
            this.selectedPaths = stringArrayListExtra;
            // Only the first selected path is used, and the picker allows just one through
            // maxSelectable(1).
            if (!Util.isEmpty(stringArrayListExtra) && (str = (String) this.selectedPaths.get(0)) != null && !TextUtils.isEmpty(str)) {
                ToastProgressDialog.show(this, "上传中...", true);
                // The progress dialog shown above is left open here; this method never closes it.
                new CustomUploadTask(new CustomUploadCallback(this)).runBitmapUpload(str, 90);
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("custom service Activity:"), "CustomServiceActivity");
        }
    }

    @OnClick({4197, 4196})
    public void onViewClick(View view) {
        if (view.getId() == R.id.custom_service_tv) {
            // The input widget opens with the current draft and reports back to this activity
            // through NormalInputListener.
            InputNormalwidget show = InputNormalwidget.show(this, this.mShowTv.getText().toString());
            this.inputWidget = show;
            show.setListener(this);
            return;
        }
        if (view.getId() == R.id.custom_service_iv) {
            if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                openImagePicker();
                return;
            }
            // Without storage-read permission, a confirm dialog explains the need first, and its
            // positive button hands off to ActionClickListener2.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "我们需要申请存储卡读取权限以便向客服发送图片");
            confirmDialog.setNegativeText("取消");
            confirmDialog.setPositiveButton("确定", new ActionClickListener2(3, this, confirmDialog));
            confirmDialog.showDialog();
        }
    }

    private void openImagePicker() {
        Matisse matisse = Matisse.from(this);
        // Limits picking to five still-image types.
        SelectionCreator creator = matisse.choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP));
        creator.theme(R.style.Matisse_Dracula);
        creator.countable(false);
        // One image, no capture entry and no numbered badges; the result arrives in
        // onActivityResult with code 999.
        creator.maxSelectable(1);
        creator.capture(false);
        creator.restrictOrientation(1);
        creator.imageEngine(new GlideEngine());
        creator.forResult(999);
    }
}
