/*
 * Customer-service chat screen. The presenter loads messages into the shared messages list, which
 * backs a MultiTypeAdapter that picks one of two binders per message; pull-to-refresh asks for
 * messages older than the first one, and presenter callbacks add results at the top or bottom and
 * notify the adapter. Text goes through an input dialog and is appended locally only after the
 * presenter reports a successful send, while images are picked after a storage-permission check
 * and uploaded from onActivityResult.
 */
package cn.garbevel.lanvabex.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.permission.PermissionHelper;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.me.adapter.CustomMeViewBinder;
import cn.garbevel.lanvabex.me.adapter.CustomViewBinder;
import cn.garbevel.lanvabex.me.bean.CustomMessage;
import cn.garbevel.lanvabex.me.presenter.CustomServicePresenter;
import cn.garbevel.lanvabex.me.upload.ImageUploader;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.widget.ImagePreViewActivity;
import cn.garbevel.lanvabex.widget.InputNormalwidget;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.talmevo.jsbridge.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import support.util.text.log.ErrorLogUtil;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The route path lets this screen be opened through ARouter as well as through start().
 */
@Route(path = "/user/customer_service")
public class CustomServiceActivity extends BaseActivity implements CustomServicePresenter.CustomServiceView,
    InputNormalwidget.InputListener, CustomViewBinder.ImageClickListener, CustomMeViewBinder.MeImageClickListener {

  NavigationBar mNavigationBar;
  SmartRefreshLayout mSmartRefreshLayout;
  RecyclerView mRecyclerView;
  TextView mShowTv;
  ClassicsHeader mClassicsHeader;
  InputNormalwidget inputWidget;
  MultiTypeAdapter adapter;
  /**
   * Oldest message at index 0 and newest at the end; every callback changes this list and then
   * notifies the adapter, which holds the same instance.
   */
  Items messages = new Items();
  private CustomServicePresenter presenter;
  List<String> selectedPaths;
  /**
   * Keeps the submitted text until onSendResult, whose callback carries only a success flag; a
   * second submit before the result overwrites it.
   */
  private String pendingText;

  public static void start(Context context) {
    Intent intent = new Intent(context, CustomServiceActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void initDate(Bundle savedInstanceState) {
    presenter = new CustomServicePresenter(this, compositeDisposable);
    presenter.loadMessages();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mNavigationBar.setOnBackClickListener(v -> onBackPressed());
    mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
    adapter = new MultiTypeAdapter(messages);
    adapter.register(CustomMessage.Message.class)
        .to(new CustomViewBinder(this), new CustomMeViewBinder(this))
        .withClassLinker((position, message) -> {
          if (message.getU() == 0) {
            return CustomViewBinder.class;
          } else {
            return CustomMeViewBinder.class;
          }
        });
    mRecyclerView.setAdapter(adapter);
    mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      loadMore(refreshLayout);
    });
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        mRecyclerView.requestFocus();
      }
    });
  }

  // 以当前最早一条消息为起点加载更早的消息
  private void loadMore(RefreshLayout refreshlayout) {
    // With no presenter or no messages there is no anchor, so the refresh ends as failed at once;
    // otherwise onMessagesLoaded ends it.
    if (presenter != null && !ListUtils.isEmpty(messages)) {
      CustomMessage.Message firstMessage = (CustomMessage.Message) messages.get(0);
      presenter.loadEarlierMessages(firstMessage);
    } else {
      if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh(false);
    }
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_custom_service;
  }

  @Override
  protected String getPageName() {
    return "customerServicePage";
  }

  public void onViewClick(View v) {
    if (v.getId() == R.id.me_custom_service_show_tv) {
      // Opens the input dialog prefilled with the current draft and keeps it so a successful send
      // can dismiss it.
      inputWidget = InputNormalwidget.show(this, mShowTv.getText().toString());
      inputWidget.setInputListener(this);
    } else if (v.getId() == R.id.me_custom_service_img_btn) {
      PermissionHelper.PermissionCallback permissionCallback = isGranted -> {
        if (isGranted) {
          // One image at most and no camera capture; request code 999 must match the check in
          // onActivityResult.
          Matisse.from(this)
              .choose(MimeType.ofImage())
              .theme(R.style.Matisse_Dracula)
              .countable(false)
              .maxSelectable(1)
              .capture(false)
              .restrictOrientation(1)
              .imageEngine(new GlideEngine())
              .forResult(999);
        } else {
          ToastUtil.showToast("无权限，请在应用里设置可读取存储卡权限");
        }
      };
      PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);
    }
  }

  @Override
  public void showText(String msg) {
    mShowTv.setText(msg);
  }

  @Override
  public void onTextSubmit(String text) {
    // Dismissed in onSendResult whether or not the send worked.
    ToastProgressDialog.show(this);
    pendingText = text;
    presenter.sendMessage(text);
  }

  @Override
  public void onSendResult(boolean isSuccess) {
    ToastProgressDialog.dismiss();
    // Only on success is the draft cleared, the dialog closed and a text message built from
    // pendingText added at the bottom; on failure the draft stays for a retry.
    if (isSuccess) {
      mShowTv.setText("");
      if (inputWidget != null && inputWidget.isShowing()) {
        inputWidget.dismiss();
      }
      CustomMessage.Message message = new CustomMessage.Message();
      message.setU(2);
      message.setTxt(pendingText);
      message.setType(1);
      messages.add(message);
      adapter.notifyItemInserted(messages.size() - 1);
      mRecyclerView.scrollToPosition(messages.size() - 1);
    }
  }

  @Override
  public void onMessagesLoaded(boolean isSuccess, List<CustomMessage.Message> msg) {

    if (isFinishing()) return;

    if (mSmartRefreshLayout != null) {
      // The refresh header ends as successful even when the load failed, and nothing is added if
      // the layout is null.
      mSmartRefreshLayout.finishRefresh(true);
      if (isSuccess && !ListUtils.isEmpty(msg)) {
        for (CustomMessage.Message temp : msg) {
          if (temp != null && !messages.contains(temp)) {
            // Inserting each at index 0 reverses the batch: [a, b, c] before existing [d] gives
            // [c, b, a, d], so a batch must arrive newest first to stay in time order; entries
            // that contains already finds are skipped.
            messages.add(0, temp);
          }
        }
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onImageClick(View v, CustomMessage.Message msg) {
    ImagePreViewActivity.start(this, msg.getUrl());
  }

  @Override
  public void onHistoryLoaded(boolean isSuccess, List<CustomMessage.Message> msg) {
    if (isSuccess && !ListUtils.isEmpty(msg)) {
      // Reverses the caller's list in place, then appends, so a newest-first batch ends up oldest
      // to newest at the bottom.
      Collections.reverse(msg);
      ArrayMap<String, String> transData = CustomServicePresenter.getReplaceMap();
      for (CustomMessage.Message temp : msg) {
        if (temp != null && !messages.contains(temp)) {
          // 替换所有匹配到的关键字
          for (String key : transData.keySet()) {
            if (temp != null && !TextUtils.isEmpty(temp.getTxt()) && temp.getTxt().contains(key)) {
              String value = transData.get(key);
              temp.setTxt(temp.getTxt().replace(key, value));
            }
          }
          messages.add(temp);
        }
      }
      adapter.notifyDataSetChanged();
      int lastPosition = messages.size() - 1;
      // Jumps to the newest message once the history is in.
      mRecyclerView.scrollToPosition(lastPosition);
    }
  }

  @Override
  public void onMeImageClick(View v, CustomMessage.Message msg) {
    ImagePreViewActivity.start(this, msg.getUrl());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result without data is ignored, and resultCode is not checked.
    if (requestCode == 999 && data != null) {
      try {
        selectedPaths = data.getStringArrayListExtra("extra_result_selection_path");
        if (ListUtils.isEmpty(selectedPaths)) return;
        // Only the first path is used, in line with maxSelectable(1).
        String path = selectedPaths.get(0);
        if (!TextUtils.isEmpty(path)) {
          // Shows an upload progress dialog before starting the upload, which reports back through
          // an ImageUploadCallback wrapping this activity.
          ToastProgressDialog.showWithMessage(CustomServiceActivity.this, "上传中...", true);
          new ImageUploader(new ImageUploadCallback(this)).runBitmapUpload(path, 90);
        }
      } catch (Exception e) {
        // Any failure in reading the result or starting the upload is logged and swallowed, not
        // rethrown.
        ErrorLogUtil.logError(e, ErrorLogUtil.newBuilder("custom service Activity:"), "CustomServiceActivity");
      }
    }
  }
}
