/*
 * Drives the anchor's pre-broadcast settings screen: camera preview, cover upload, title and type
 * editing, beauty level, and either starting a live room (tab 0) or obtaining and monitoring an
 * external push URL (tab 1). Results reach the UI through two combined reactive streams. One joins
 * push info with the cover and toggles the push-site views. The other joins a pending action, an
 * unfinished live and the verification result, and decides between running the action, the
 * real-name dialog, a permission request or a resume prompt. Presenter callbacks feed these
 * streams, and a LoopTimer polls push status once a URL has been copied.
 */
package cn.lanvabex.lib.live.fragments;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.arouter.user.UserManager;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.permission.PermissionHelper;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.track.TrackUtil;
import cn.garbevel.common.utils.FileUploadUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.common.utils.StringUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.live.R;
import cn.lanvabex.lib.live.AnchorLiveActivity;
import cn.lanvabex.lib.live.bean.CreateLiveBean;
import cn.lanvabex.lib.live.bean.DataWrapper;
import cn.lanvabex.lib.live.bean.LiveInfoBean;
import cn.lanvabex.lib.live.bean.PushLiveInfoBean;
import cn.lanvabex.lib.live.bean.PushStatusBean;
import cn.lanvabex.lib.live.contract.LiveSettingView;
import cn.lanvabex.lib.live.dialog.CustomDialog;
import cn.lanvabex.lib.live.dialog.LiveHostBeautyDialog;
import cn.lanvabex.lib.live.dialog.LiveHostTypeDialog;
import cn.lanvabex.lib.live.manager.LiveClient;
import cn.lanvabex.lib.live.manager.LivePreferences;
import cn.lanvabex.lib.live.manager.LiveStatusChecker;
import cn.lanvabex.lib.live.presenter.LiveSettingPresenter;
import cn.lanvabex.lib.live.utils.LiveShareUtil;
import cn.lanvabex.lib.live.utils.LiveStaticUtil;
import cn.lanvabex.lib.live.utils.LoopTimer;
import cn.lanvabex.lib.live.viewmodel.VerificationViewModel;
import cn.lanvabex.lib.widget.dialog.BaseTipDialog;
import cn.lanvabex.lib.widget.dialog.TipDialog;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.google.android.material.tabs.TabLayout;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.a_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;
import kotlin.Unit;

import org.webrtc.sdk.SophonSurfaceView;

public class LiveFragment extends BaseFragment implements LiveSettingView {

    /**
     * Requested as one batch under request code 2; onRequestPermissionsResult reads the grant
     * results by index in this same order.
     */
    private static final String[] REQUIRED_PERMISSIONS =
        new String[] {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

    ScrollView mScrollView;

    RelativeLayout mShareBubbleLayout;

    ConstraintLayout mMainContent;

    TextView mTvLiveType;

    View mPushStatusLayout;

    TextView mPushLiveSiteText;

    TextView mTvStartLive;

    ImageView mIvHeadPortrait;

    ImageView mIvShare;

    SophonSurfaceView mLocalView;

    ViewGroup mPushContent;

    TextView mTvTitle;

    TextView mCopyPushSite;

    TabLayout mLiveModeLayout;

    TextView mPushLiveStatus;

    Group mFeatureGroup;

    LinearLayout ly_host;

    /**
     * Set once a room exists or push info has arrived; onResume in mode 0 then jumps straight to
     * the anchor screen instead of previewing again.
     */
    private boolean liveStarted = false;
    /**
     * Start of the current push-mode visit; reportLeavePage turns it into seconds.
     */
    private long modeStartTime = 0L;
    /**
     * A value of 0 means no cover yet, which blocks starting a live and shows the set-cover dialog
     * instead.
     */
    private long coverQid;
    private String coverUrl;
    private boolean permissionsGranted;
    private LiveHostBeautyDialog beautyDialog;
    /**
     * Stays -1 until onCreateLiveSuccess or push info supplies a room id; it is also passed to
     * createLive and checkPushStatus.
     */
    private long liveId = -1;
    private long titleEditStartTime;
    private long coverEditStartTime;
    private long titleEditEndTime;
    private long coverEditEndTime;
    /**
     * Shared by the photo picker and the title dialog to time how long the user stayed in either,
     * in push mode.
     */
    private long pickerStartTime = 0L;
    /**
     * True while the picker or title dialog is open in push mode, so onPause does not report it as
     * leaving the page.
     */
    private boolean pickingPhoto = false;
    private PushLiveInfoBean pushInfo;
    private LiveSettingPresenter presenter;
    private LiveHostTypeDialog liveTypeDialog;
    private CustomDialog titleDialog;
    /**
     * Tab position: 0 is the normal start-live mode, 1 is the push-URL mode.
     */
    private int liveMode = 0;
    /**
     * 0 to 2 mirror the status returned by the push-status check; 3 is set when that check reports
     * the URL invalid, which makes the copy button fetch new push info instead.
     */
    private int pushStatus = 0;
    private LoopTimer pushInfoTimer;
    private final a_2<DataWrapper<PushLiveInfoBean>> pushInfoSubject = a_2.g();
    private final a_2<DataWrapper<String>> coverSubject = a_2.g();
    private final a_2<DataWrapper<Unit>> verificationSubject = a_2.g();
    final a_2<DataWrapper<Runnable>> startSubject = a_2.g();
    final a_2<DataWrapper<LiveInfoBean>> liveInfoSubject = a_2.g();
    /**
     * Kept so onDestroy can dispose it; unlike the second stream, the first one is not bound to
     * the lifecycle.
     */
    private Disposable subscription;
    private VerificationViewModel verificationViewModel;
    private TipDialog realNameDialog;


    /**
     * Sets permissionsGranted only when every permission is already held. Otherwise it asks for
     * all three at once, and the answer arrives later in onRequestPermissionsResult.
     */
    private void checkAndRequestPermissions() {
        if (getActivity() == null) {
            permissionsGranted = false;
            return;
        }

        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) !=
                PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                // Stops at the first missing permission, because one request covers the whole
                // array.
                ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, 2);
                return;
            }
        }

        permissionsGranted = true;
    }



    /**
     * The key includes the user id, so each account keeps its own cached cover.
     */
    private String getCoverKey() {
      return "Live_Coverage_" + UserManager.getUserId();
    }

    /**
     * Opens the anchor screen for liveId and finishes the host activity, so back navigation does
     * not return to this page.
     */
    private void enterAnchorLive() {
        AnchorLiveActivity.launch(getContext(), String.valueOf(liveId));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 上报进入开始直播页面
     */
    private void reportEnterPage() {
        modeStartTime = System.currentTimeMillis();
        LiveStaticUtil.report("enter_page", new LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", null, null, null, null));
    }

    /**
     * 上报离开开始直播页面
     */
    private void reportLeavePage() {
        // Whole seconds since reportEnterPage; for example 4500 ms gives 4, while anything under
        // 1000 ms gives 0 and nothing is reported.
        final long stamp = (System.currentTimeMillis() - modeStartTime) / 1000L;
        if (stamp <= 0) {
            return;
        }
        LiveStaticUtil.report("leave_page", new LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", null, stamp + "", null, null));
    }

    private void showRealNameDialog() {
        // Returns early if the dialog is already showing, so repeated triggers from the click
        // handler and both streams do not stack dialogs.
        final BaseTipDialog realNameDialogOld = realNameDialog;
        if (realNameDialogOld != null && realNameDialogOld.isShowing()) {
            return;
        }

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        realNameDialog = new TipDialog(activity, "", "实名认证后才可开启直播");
        realNameDialog.setLeftButton("", v -> realNameDialog.dismiss());
        // Verification starts here; its outcome comes back through the getVerifyResult observer
        // set up in initData.
        realNameDialog.setRightButton("", v -> {
            realNameDialog.dismiss();
            verificationViewModel.startVerification(activity);
        });
        realNameDialog.show();
    }

    /**
     * Reattaches the surface view each time, because onPause releases it and stops the preview.
     */
    private void startLocalPreview() {
        LiveClient.getInstance().enableLocalPreview(true);
        LiveClient.getInstance().setLocalView(mLocalView, false);
        LiveClient.getInstance().startPreview();
    }

    /**
     * Length is checked in UTF-16 chars, then StringUtil cuts the name and "..." is appended; with
     * maxLength 4 a 6-char name becomes its first 4 units plus "...". An empty nickname yields "".
     */
    private String getShortNickname(int maxLength) {
        String nickName = UserManager.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            return "";
        }

        if (nickName.length() > maxLength) {
            nickName = StringUtil.getSubStringByUnicodeUnit(nickName, maxLength) + "...";
        }

        return nickName + "";
    }

    private void setTitleText(String title) {
        // A blank or whitespace-only title falls back to the 4-unit nickname, which is also the
        // initial title set in initView.
        if (TextUtils.isEmpty(title.trim())) {
            title = getShortNickname(4);
        }
                  mTvTitle.setText(title);
    }




    @Override
    public boolean isUseEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

        @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reports time spent in the picker, measured from pickerStartTime, whenever the result is
        // positive.
        final long stamp = (System.currentTimeMillis() - pickerStartTime) / 1000L;
        if (stamp > 0) {
            LiveStaticUtil.report("leave_page", new LiveStaticUtil.PushLiveStaticBean("choosePhotoInLiveStreamingPage", null, stamp + "", null, null));
        }

        try {
            // 999 is the request code passed to ImagePicker.start in both cover-picking paths;
            // only the first selected image is used.
            if (requestCode == 999 && data != null) {

                final List<ImageBean> imageBeans = data.getParcelableArrayListExtra("ImageBeans");
                if (imageBeans != null && imageBeans.size() > 0) {
                    String path = imageBeans.get(0).getImagePath();
                    if (!TextUtils.isEmpty(path)) {
                        ToastProgressDialog.show(getActivity(), "", true);
                        // The upload is auto-disposed with the fragment lifecycle, so its
                        // callbacks do not run on a destroyed view. The progress dialog is
                        // dismissed in both the success and error handlers.
                        FileUploadUtil.uploadMaterial(0, path)
                            .a(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                            .a(materialInfo -> {
                                      ToastProgressDialog.dismissInstance();
                                // A null result or a native photo counts as an upload failure, and
                                // the current cover is left unchanged.
                                if (materialInfo != null && !materialInfo.isNativePhoto()) {
                                    GlideUtils.loadImage(mIvHeadPortrait, materialInfo.getUrl());
                                    coverQid = materialInfo.getQid();
                                    coverUrl = materialInfo.getUrl();

                                    // 存储封面
                                    long qid = coverQid;
                                    String url = coverUrl;
                                    Context context = getContext();
                                    if (context != null) {
                                        SharedPreferences.Editor editor = LivePreferences.get(context).edit();
                                        // Stored as "qid;url", for example qid 42 is saved as
                                        // "42;" followed by the url; initData splits on ';' to
                                        // restore it.
                                        editor.putString(getCoverKey(), qid + ";" + url);
                                        editor.apply();
                                    }
                                    // Feeding the new url into the cover stream lets the push-site
                                    // views switch from the hint to the url or update prompt.
                                    coverSubject.a(new DataWrapper(coverUrl));
                                } else {
                                    ToastUtil.showText("上传失败，请重试");
                                }
                            }, throwable -> {
                                ToastProgressDialog.dismissInstance();
                                ToastUtil.showText("上传失败,请重试");
                            });
                    }
                }

            }

            // 上报封面编辑埋点
            coverEditEndTime = Util.getCurrentTimeStamp();
            // Runs for every activity result, not only 999; since the whole block sits in the try,
            // an exception earlier skips this report.
            if (coverEditEndTime >= coverEditStartTime) {
                TrackUtil.report("leave_page", "changeBroadcastCoverPage",
                    (coverEditEndTime - coverEditStartTime), "", "");
            }
            // In push mode this clears the picking flag, so the next onPause reports leaving the
            // page again.
            if (liveMode == 1) {
                pickingPhoto = false;
            }
        } catch (Exception e) {
            xLog.e("LiveFragment", "custom service Activity:" + e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pushInfoTimer != null) {
            pushInfoTimer.removeCallbacksAndMessages(null);
        }

        // Removing the handler's callbacks also drops the pending 5-second task that hides the
        // share bubble.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        LiveClient.getInstance().stopPreview();
        LiveClient.getInstance().releaseLocalView();

        // Skipped while the picker or title dialog is open, because those pauses are timed
        // separately.
        if (liveMode == 1 && !pickingPhoto) {
            reportLeavePage();
        }
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2) {
            // The length check guards the indexed reads, since an interrupted request can deliver
            // fewer results; all three must be granted.
            if (grantResults.length >= 3
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                  permissionsGranted = true;
                ly_host.setVisibility(VISIBLE);
                startLocalPreview();
            } else {
                ToastUtil.showText(
                    "Need permissions " + Manifest.permission.RECORD_AUDIO + "/"
                        + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionsGranted = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SystemBarUtils.setStatusBarColor(getActivity(), R.color.blank, false);

        // Pairs with the leave report in onPause to time each push-mode visit.
        if (liveMode == 1) reportEnterPage();

        // Once a room exists in mode 0, for example after returning from the share flow, the page
        // jumps to the anchor screen.
        if (liveStarted && liveMode == 0) {
            enterAnchorLive();
        } else {ly_host.setVisibility(VISIBLE);
            startLocalPreview();
            // The share bubble shows only in mode 0 and is hidden by a posted task after 5000 ms,
            // provided the fragment is still attached.
            if(liveMode == 0) {
                  mShareBubbleLayout.setVisibility(VISIBLE);
                handler.postDelayed(() -> {
                    if (getActivity() != null) {
                        xLog.d("LiveFragment", "run, setVisibility gone");
                          mShareBubbleLayout.setVisibility(GONE);
                    }
                }, 5000L);
            }
            // Both checker results feed the second combined stream in initData, which decides what
            // happens next.
            LiveStatusChecker.checkUnfinishedLive(liveInfo -> liveInfoSubject.a(new DataWrapper<>(liveInfo)));
            LiveStatusChecker.checkPendingAction(action -> startSubject.a(new DataWrapper<>(action)));
        }
    }

    /**
     * Click dispatcher for every interactive view; most branches also send a click report labelled
     * by the current mode.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            TipDialog c = new TipDialog(getContext(), "", "");
            c.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            c.show();
        } else if (id == R.id.cl_cover) {
            // The picker only opens in the granted callback, and the edit timer and push-mode
            // picking flag are set at that point.
            PermissionHelper.PermissionCallback cb = isGranted -> {
                if (isGranted) {
                      new ImagePicker().doCrop(5, 4, 800, 640).start(this, 999);
                    coverEditStartTime = Util.getCurrentTimeStamp();
                    if (liveMode == 1) {
                        pickingPhoto = true;
                        pickerStartTime = System.currentTimeMillis();
                    }
                } else {
                    ToastUtil.showText("无权限，请在应用里设置可读取存储卡权限");
                }
            };
            PermissionHelper.requestPermissions(this, new String[] {}, cb);

            if (liveMode == 0) {
                  TrackUtil.report("click", "broadcastSettingPage", 0L, "changeCover", "button");
            } else if (liveMode == 1) {
                LiveStaticUtil.report("click", new LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "changeCover", null, "button", null));
            }

        } else if (id == R.id.tv_title || id == R.id.iv_edit || id == R.id.tv_modify_title) {
            // A new dialog is built on every click, so titleDialog always points at the latest
            // one, which the key listener dismisses on Enter.
            titleDialog = new CustomDialog(getContext(), R.style.customdialogstyle);
            titleDialog.setOnKeyListener(onKeyListener);
            titleDialog.setTitleHint("");

            String title = mTvTitle.getText().toString();
            titleDialog.setContent(title);
            titleDialog.setOnInputListener(new CustomDialog.OnInputListener() {
                @Override
                public void onConfirm(String title) {
                      setTitleText(title.trim());
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }

                @Override
                public TextWatcher createTextWatcher(EditText editText) {

                    return new TextWatcher() {
                        // Input longer than 14 chars is cut back to 14 via StringUtil, and the
                        // cursor is moved to the end so typing continues there.
                        private int maxLength = 14;

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() > maxLength) {
                                editText.setText(StringUtil.getSubStringByUnicodeUnit(s.toString(), maxLength));
                                // 光标移到末尾
                                editText.setSelection(editText.getText().length());
                            }
                        }
                    };
                }
            });
            titleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (getActivity() != null) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            });
            // On dismiss the title-edit duration is reported. In push mode the picking flag is
            // cleared and the time since pickerStartTime is reported as the title-edit visit.
            titleDialog.setOnDismissListener(dialog -> {

                titleEditEndTime = Util.getCurrentTimeStamp();
                if (titleEditEndTime >= titleEditStartTime) {
                    TrackUtil.report("leave_page", "changeBroadcastTitlePage", (titleEditEndTime - titleEditStartTime), "", "");
                }

                if (liveMode == 1) {
                    pickingPhoto = false;
                     final long stamp2 = (System.currentTimeMillis() - pickerStartTime) / 1000L;
                    if (stamp2 > 0) {
                        LiveStaticUtil.report("leave_page", new LiveStaticUtil.PushLiveStaticBean("editTitleInLiveStreamingPage", null, stamp2 + "", null, null));
                    }
                }
            });
            titleDialog.show();

            titleEditStartTime = Util.getCurrentTimeStamp();
            if (liveMode == 0) {
                 TrackUtil.report("click", "broadcastSettingPage", 0L, "changeTitle", "button");
            } else if (liveMode == 1) {
                LiveStaticUtil.report("click", new LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "changeTitle", null, "button", null));
            }
            // Reuses pickerStartTime to time the title dialog, so onPause does not count the
            // dialog as leaving the page.
            if (liveMode == 1) {
                pickingPhoto = true;
                pickerStartTime = System.currentTimeMillis();
            }

        } else if (id == R.id.tv_modify || id == R.id.iv_modify) {
            // The dialog is created in initView; it is preselected with the type currently shown
            // before it opens.
            if (liveTypeDialog != null && !liveTypeDialog.isShowing()) {
                if (mTvLiveType != null && mTvLiveType.getText() != null) {
                      liveTypeDialog.setSelectedType(mTvLiveType.getText().toString());
                }
                liveTypeDialog.show();
                liveTypeDialog.updateSelection();

                if (liveMode == 0) {
                      TrackUtil.report("click", "broadcastSettingPage", 0L, "changeLiveType", "button");
                } else if (liveMode == 1) {
                    LiveStaticUtil.report("click", new LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "changeLiveType", null, "button", null));
                }
            }
        } else if (id == R.id.ll_beauty) {
            if (beautyDialog != null && !beautyDialog.isShowing()) {
                beautyDialog.show();
                TrackUtil.report("click", "broadcastSettingPage", 0L, "beautify", "button");
            }
        } else if (id == R.id.ll_rotate_camear) {
            LiveClient.getInstance().switchCamera();
             TrackUtil.report("click", "broadcastSettingPage", 0L, "rotate", "button");
        } else if (id == R.id.ll_share_wechat) {
              mShareBubbleLayout.setVisibility(GONE);
              mIvShare.setSelected(!mIvShare.isSelected());
              TrackUtil.report("click", "broadcastSettingPage", 0L, "shareLiveBroadcast", "button");
        } else if (id == R.id.tv_start_live) {
            // A cover is required first; after that the checks go verification, then permissions,
            // and createLive runs only when both pass.
            if (coverQid != 0 && coverUrl != null) {
                if (!verificationViewModel.isVerified()) {
                    showRealNameDialog();
                } else if (!permissionsGranted) {
                    checkAndRequestPermissions();
                } else {
                    ToastProgressDialog.showLoading(getContext());
                      String title = mTvTitle.getText().toString();

                    // If the title is still the default 4-unit nickname, a longer 8-unit form is
                    // sent. For example, a 10-char name appears as 4 units plus "..." but is
                    // submitted as 8 units plus "...".
                    final String shortNickName = getShortNickname(4);
                    if (title.equals(shortNickName)) {
                        title = getShortNickname(8);
                    }
                    // Share flag is 1 when the share icon is selected; the result returns through
                    // onCreateLiveSuccess or onRequestFailed.
                    presenter.createLive(UserManager.getUserId(),
                                title,
                                  mTvLiveType.getText().toString(), coverQid,
                                QSUtils.getPhotoQS(""), mIvShare.isSelected() ? 1 : 0, liveMode, liveId);
                }
            } else {
                // This path repeats the cover picker from the cl_cover branch, opened from the
                // dialog's right button.
                TipDialog c = new TipDialog(getActivity(), "设置房间封面", "您还没有设置房间封面");
                c.setLeftText("");
                c.setRightButton("", view1 -> {
                    c.dismiss();
                    PermissionHelper.PermissionCallback callback = isGranted -> {
                        if (isGranted) {
                              new ImagePicker().doCrop(5, 4, 800, 640).start(this, 999);
                            coverEditStartTime = Util.getCurrentTimeStamp();
                            if (liveMode == 1) {
                                pickingPhoto = true;
                                pickerStartTime = System.currentTimeMillis();
                            }
                        } else {
                            ToastUtil.showText("无权限，请在应用里设置可读取存储卡权限");
                        }
                    };
                    PermissionHelper.requestPermissions(this, new String[] {},
                        callback);
                    TrackUtil.report("click", "broadcastSettingPage", 0L, "PopupchangeCover", "button");
                });
                c.show();
            }

            if (liveMode == 0) {
                  TrackUtil.report("click", "broadcastSettingPage", 0L, "beginBroadcast", "button");
            } else if (liveMode == 1) {
                LiveStaticUtil.report("click", new LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "beginBroadcast", null, "button", null));
            }

        } else if (id == R.id.copy_site) {
            // Copies only when a usable URL exists; after an invalid-URL result (status 3) or with
            // no info, a click fetches new push info instead.
            if (pushStatus != 3 && pushInfo != null) {
                String link = pushInfo.getPush_url();
                ClipboardManager clipboard =
                    (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("", link));
                ToastUtil.showRes(R.string.live_copy_push_link_success);

                // The old timer's callbacks are cleared before the new one is created, so two
                // polls do not run side by side.
                if (pushInfoTimer != null) {
                    pushInfoTimer.removeCallbacksAndMessages(null);
                }
                // Polls checkPushStatus for this liveId and URL; results arrive in
                // onPushStatusResult, which stops the timer if the URL becomes invalid.
                pushInfoTimer = new LoopTimer(
                        () -> presenter.checkPushStatus(liveId, pushInfo.getPush_url()),
                        10000L, true);
                pushInfoTimer.start();

                LiveStaticUtil.report("click", new LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "copyURL", null, "button", null));
            } else {
                presenter.fetchPushInfo();
                ToastProgressDialog.show(getContext(),
                    getString(R.string.live_push_generating_push_info),
                    false);
            }
        }

    }

    @Override
    public void onPushInfoFailed() {
        ToastProgressDialog.dismissInstance();
        // An empty wrapper makes the first stream show the failed-to-get-URL state when a cover
        // exists, or the hint when it does not.
        pushInfoSubject.a(new DataWrapper<>(null));
    }

    @Override
    protected void initData(Bundle state) {
        // Each emission pairs the latest push-info wrapper with the latest cover wrapper and is
        // handled on the main thread. The views depend on both values together.
        subscription = d.a.e_2.a(pushInfoSubject, coverSubject, Pair::new)
                .observeOn(AndroidSchedulers.mainThread()).c(pair -> {
                        PushLiveInfoBean pushInfoData = pair.first.getData();
                        String coverUrlData = pair.second.getData();

                        // Without push info, the update button appears only when a cover is set;
                        // with no cover the hint is shown and the copy button stays invisible.
                        if (pushInfoData == null) {
                        if (TextUtils.isEmpty(coverUrlData)) {
                            // 未设置封面且未获取到推流地址，则显示获取推流地址
                              mPushLiveSiteText.setText(R.string.live_push_site_hint);
                              mCopyPushSite.setVisibility(INVISIBLE);
                            // 隐藏push状态栏
                              mPushStatusLayout.setVisibility(INVISIBLE);
                        } else {
                            Context context = getContext();
                            if (context != null) {
                                mPushLiveStatus.setTextColor(
                                    ContextCompat.getColor(context, R.color.live_D8D8D8));
                            }
                            // 更新推流地址的状态
                              mCopyPushSite.setText(R.string.live_update_push_url);
                            // 显示获取推流地址失败
                              mPushLiveSiteText.setText(R.string.live_get_push_site_failed);
                            // 显示update
                              mCopyPushSite.setVisibility(VISIBLE);
                            // 隐藏push状态栏
                              mPushStatusLayout.setVisibility(INVISIBLE);
                        }
                    } else {
                        // Receiving push info counts as a started live and records its id, even
                        // before a cover exists; the url itself is shown only once a cover is set.
                        liveStarted = true;
                        liveId = pushInfoData.getLive_id();
                        pushInfo = pushInfoData;
                        if (TextUtils.isEmpty(coverUrlData)) {
                              mPushLiveSiteText.setText(R.string.live_push_site_hint);
                              mCopyPushSite.setVisibility(INVISIBLE);
                              mPushStatusLayout.setVisibility(INVISIBLE);
                        } else {
                              mPushLiveSiteText.setText(pushInfoData.getPush_url());
                              mCopyPushSite.setText(R.string.live_copy_link);
                              mCopyPushSite.setVisibility(VISIBLE);
                              mPushStatusLayout.setVisibility(VISIBLE);
                        }
                    }
                });

        // Handles the start-up checks from onResume plus the verification result, in this order:
        // run the pending action, else require verification, else request permissions and, if an
        // unfinished live exists, offer to resume it.
        d.a.e_2.a(startSubject, liveInfoSubject, verificationSubject, Triple::new)
                .a(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .a(triple -> {
                        // A non-null runnable from checkPendingAction takes priority over every
                        // other branch.
                        Runnable afterLoadCover = triple.getFirst().getData();
                        boolean coverExists = afterLoadCover != null;

                        LiveInfoBean liveInfoBean = triple.getSecond().getData();
                        boolean liveExists = liveInfoBean != null;

                        boolean hasVerification = triple.getThird().getData() != null;

                        if (coverExists) {
                        afterLoadCover.run();
                    } else {
                        if (hasVerification == false) {
                            showRealNameDialog();
                        } else if (liveExists == false) {
                            checkAndRequestPermissions();
                        } else {
                            checkAndRequestPermissions();
                            final Activity activity = getActivity();
                            if (activity != null) {
                                TipDialog c = new TipDialog(activity, "", "上次直播未结束，是否继续？", true);
                                c.hideTitle();
                                c.setLeftText("");
                                // Held in an AtomicBoolean so both lambdas can share a mutable
                                // flag. The right button clears it before dismissing, so the
                                // dismiss listener does not request permissions again once the
                                // user has chosen to resume.
                                AtomicBoolean isContinue = new AtomicBoolean(true);
                                c.setRightButton("", v -> {
                                    isContinue.set(false);
                                    c.dismiss();
                                    AnchorLiveActivity.launchWithLiveInfo(activity, liveInfoBean);
                                    activity.finish();
                                });
                                c.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> {
                                    if (isContinue.get()) {
                                        checkAndRequestPermissions();
                                    }
                                });
                                c.show();
                            }
                        }
                    }
                });

        // Restores the cached cover for this user and always emits into coverSubject, using null
        // when the entry is missing or has fewer than two ';' parts, so the first stream gets a
        // cover value.
        final Context responseHead = getContext();
        if (responseHead != null) {
            String lastCoverInfo = LivePreferences.get(responseHead).getString(getCoverKey(), "");
            if (lastCoverInfo.length() <= 0) {
                coverSubject.a(new DataWrapper(null));
            } else {
                String[] cache = lastCoverInfo.split(";");
                if (cache.length < 2) {
                    coverSubject.a(new DataWrapper(null));
                } else {
                       coverQid = Long.parseLong(cache[0]);
                       coverUrl = cache[1];
                    if (coverUrl != null && coverUrl.length() > 0) {
                        GlideUtils.loadImage(mIvHeadPortrait, coverUrl);
                    }

                       coverSubject.a(new DataWrapper(coverUrl));
                }
            }
        }

        // Created here and used later by showRealNameDialog and the start button, so both depend
        // on initData having run.
        verificationViewModel = ViewModelProviders.of(this).get(VerificationViewModel.class);
        final LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        verificationViewModel.getVerifyToken().observe(lifecycleOwner, uuid -> {
                final Activity activity = getActivity();
                if (activity != null) {
                    verificationViewModel.openVerification(activity, uuid, true);
                }
            });
        // A false result shows the real-name dialog again and emits an empty wrapper, which the
        // second stream treats as unverified.
        verificationViewModel.getVerifyResult().observe(lifecycleOwner, aBoolean -> {
                if (aBoolean) {
                        verificationSubject.a(new DataWrapper<>(Unit.INSTANCE));
                } else {
                        showRealNameDialog();
                        verificationSubject.a(new DataWrapper<>(null));
                }
            });

        // Starts the check whose result the observers above handle.
        verificationViewModel.checkVerification();
    }

    @Override
    protected void initView() {
        // The presenter reports back through the LiveSettingView callbacks implemented below.
        presenter = new LiveSettingPresenter(this);
        liveTypeDialog = new LiveHostTypeDialog(getActivity());
        liveTypeDialog.setOnTypeSelectedListener(liveType -> mTvLiveType.setText(liveType));
        beautyDialog = new LiveHostBeautyDialog(getActivity());
        // Maps each level to a beauty strength: off 0, low 0.3, medium 0.6, high 0.9.
        beautyDialog.setOnBeautyLevelListener(new LiveHostBeautyDialog.OnBeautyLevelListener() {
            @Override
            public void onLevelLow() {
                LiveClient.getInstance().setBeautyLevel(0.3F);
            }

            @Override
            public void onLevelMedium() {
                LiveClient.getInstance().setBeautyLevel(0.6F);
            }

            @Override
            public void onLevelOff() {
                LiveClient.getInstance().setBeautyLevel(0F);
            }

            @Override
            public void onLevelHigh() {
                LiveClient.getInstance().setBeautyLevel(0.9F);
            }
        });

          // Sharing starts enabled; onCreateLiveSuccess shares only while this stays selected in
          // mode 0.
          mIvShare.setSelected(true);

          setTitleText("");

          ly_host.setVisibility(VISIBLE);

        // Tab positions 0 and 1 become liveMode in onTabSelected.
        TabLayout.Tab recommendTab = mLiveModeLayout.newTab();
        recommendTab.setText("");
          mLiveModeLayout.addTab(recommendTab);
        TabLayout.Tab squareTab = mLiveModeLayout.newTab();
        squareTab.setText("");
          mLiveModeLayout.addTab(squareTab);
          mLiveModeLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                liveMode = tab.getPosition();

                // 更新layout_constraintBottom_toBottomOf
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                      mTvStartLive.getLayoutParams();
                // -1 clears the other constraint. Mode 0 pins the start button to the parent's
                // bottom, while mode 1 places it below the push panel.
                if (liveMode == 0) {
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.topToBottom = -1;
                } else {
                    params.bottomToBottom = -1;
                    params.topToBottom = mPushContent.getId();
                }
                  mTvStartLive.requestLayout();

                if (liveMode == 0) {
                    liveStarted = false;
                      mPushContent.setVisibility(GONE);
                      mFeatureGroup.setVisibility(VISIBLE);
                      mTvStartLive.setVisibility(VISIBLE);
                    reportLeavePage();
                } else if (liveMode == 1) {
                      mFeatureGroup.setVisibility(GONE);
                      mShareBubbleLayout.setVisibility(GONE);
                      mPushContent.setVisibility(VISIBLE);

                    // Push info is fetched only once; if it already exists, the live is treated as
                    // started.
                    if (pushInfo == null) {
                        presenter.fetchPushInfo();

                        ToastProgressDialog.show(getContext(),
                            getString(R.string.live_push_generating_push_info),
                            false);
                    } else {
                        liveStarted = true;
                    }

                    // In push mode the start button stays hidden until the push status is 1.
                    updateStartButton(pushStatus);

                    reportEnterPage();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

          // Posted so the scroll view has been measured; the content then fills at least the
          // visible height.
          mScrollView.post(() -> mMainContent.setMinHeight(mScrollView.getMeasuredHeight()));

        checkAndRequestPermissions();
    }

    private void updateStartButton(int pushStatus) {
        if (pushStatus == 1) {
              if (mTvStartLive.getVisibility() != VISIBLE) {
                  mTvStartLive.setVisibility(VISIBLE);

                  // Scrolls by how much the content exceeds the viewport, clamped at 0: 1800 minus
                  // 1500 scrolls 300 px, and 1200 minus 1500 scrolls 0.
                  int semfromY = mMainContent.getMeasuredHeight() - mScrollView.getHeight();
                if (semfromY < 0) semfromY = 0;
                  mScrollView.scrollBy(0, semfromY);
            }
        } else {
              mTvStartLive.setVisibility(GONE);
        }
    }

    private Handler handler = new Handler();

    /**
     * Back dismisses the dialog and Enter hides the keyboard and closes the title dialog; both,
     * like Delete, return false so the event is not consumed. Every other key returns true and is
     * consumed.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
              String.valueOf(keyCode);
            if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
                dialog.dismiss();
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (titleDialog != null && titleDialog.isShowing()) {
                    titleDialog.hideKeyboard();//收起键盘
                    titleDialog.dismiss();
                }
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                return false;
            }
            return true;
        }
    };

    /**
     * 开始创建房间成功
     */
    @Override
    public void onCreateLiveSuccess(final CreateLiveBean liveInfo) {
        ToastProgressDialog.dismissInstance();

        // A null result or a non-positive id counts as failure and shows a toast; liveStarted
        // stays unchanged.
        if (liveInfo != null && liveInfo.getLiveId() > 0) {
              String.valueOf(liveInfo.getLiveId());
            liveStarted = true;
            liveId = liveInfo.getLiveId();
            // With sharing on in mode 0, the anchor screen opens after the share result whatever
            // its outcome; otherwise it opens at once.
            if (mIvShare.isSelected() && liveMode == 0) {
                LiveShareUtil.shareLive(getActivity(), getLifecycle(), String.valueOf(liveInfo.getLiveId()), new ShareHelper.ShareListener() {
                    @Override
                    public void onShareResult(boolean b, String message) {
                        enterAnchorLive();
                    }
                });

          } else {
              enterAnchorLive();
            }
        } else {
               ToastUtil.showText("房间号为空！");
        }
    }

    /**
     * 获取推流地址成功
     */
    @Override
    public void onPushInfoSuccess(final PushLiveInfoBean info) {
        ToastProgressDialog.dismissInstance();
        // Resets the status so a later copy click copies this new URL instead of fetching again.
        pushStatus = 0;

        pushInfoSubject.a(new DataWrapper<>(info));
    }

    /**
     * 获取推流状态
     */
    @Override
    public void onPushStatusResult(PushStatusBean statusBean) {
        // An invalid result stops polling and marks status 3, so the copy button turns into an
        // update action and push mode hides the start button.
        if (statusBean.isIs_valid()) {
            final int status = statusBean.getStatus();
            final Context context = getContext();
            if (context != null) {
                pushStatus = status;
                if (status == 0) {
                      mPushLiveStatus.setTextColor(ContextCompat.getColor(context, R.color.live_D8D8D8));
                      mPushLiveStatus.setText(R.string.live_push_idle);
                } else if (status == 1) {
                      mPushLiveSiteText.setText(pushInfo.getPush_url());
                      mCopyPushSite.setText(R.string.live_copy_link);
                      mPushLiveStatus.setTextColor(ContextCompat.getColor(context, R.color.live_43CE6C));
                      mPushLiveStatus.setText(R.string.live_push_success);
                } else if (status == 2) {
                      mPushLiveStatus.setTextColor(ContextCompat.getColor(context, R.color.live_FF2064));
                      mPushLiveStatus.setText(R.string.live_push_failed);
                }

                // Only push mode toggles the start button; status 1 shows it and scrolls it into
                // view.
                if (liveMode == 1) {
                    updateStartButton(status);
                }
            }
        } else {
            if (pushInfoTimer != null) {
                  pushInfoTimer.removeCallbacksAndMessages(null);
            }

            final Context context = getContext();
            if (context != null) {
                pushStatus = 3;
                  mPushLiveStatus.setTextColor(ContextCompat.getColor(context, R.color.live_D8D8D8));
                  mPushLiveStatus.setText(R.string.live_push_idle);
                  mPushLiveSiteText.setText(R.string.live_update_push_site_hint);
                  mCopyPushSite.setText(R.string.live_update_push_url);
                  mCopyPushSite.setVisibility(VISIBLE);
                  mPushStatusLayout.setVisibility(INVISIBLE);
                if (liveMode == 1)  mTvStartLive.setVisibility(INVISIBLE);
            }


        }
    }

    @Override
    public void onRequestFailed() {
        // Clears the loading dialog opened by start-live or the push-info fetch so the screen is
        // not left blocked.
        ToastProgressDialog.dismissInstance();
        ToastUtil.showText("");
    }
}
