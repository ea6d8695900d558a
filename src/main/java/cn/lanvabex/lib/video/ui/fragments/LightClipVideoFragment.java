/*
 * Shows the user's saved video drafts as a list, or an empty view when there are none, and offers
 * help, a new recording, rename, delete and reopen actions. LightClipPresenter loads the drafts
 * and hands them back through showDrafts. Loading runs on every resume, after a rename and
 * whenever a "refresh_draft" event arrives. Reopening a draft downloads its resources through
 * DraftDownloadManager behind a progress dialog. It then loads the record into the shared
 * NewTimelineData and EditDataManager instances before starting NewDraftEditActivity. Both
 * starting a recording and reopening a draft are refused while FloatWindowService is running, and
 * page entry and stay time are reported to StatisticsHelper.
 */
package cn.lanvabex.lib.video.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.statistics.StatisticsHelper;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.video.R;
import cn.garbevel.video.R2;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.bean.VideoEditRecord;
import cn.lanvabex.lib.video.database.DraftDatabase;
import cn.lanvabex.lib.video.database.DraftRecord;
import cn.lanvabex.lib.video.player.HowMakeVideoPlayerActivity;
import cn.lanvabex.lib.video.service.FloatWindowService;
import cn.lanvabex.lib.video.ui.activity.NewDraftEditActivity;
import cn.lanvabex.lib.video.ui.adapter.DraftAdapter;
import cn.lanvabex.lib.video.ui.dialog.DraftActionDialog;
import cn.lanvabex.lib.video.ui.dialog.DraftRenameDialog;
import cn.lanvabex.lib.video.ui.dialog.DraftUpdateProgressDialog;
import cn.lanvabex.lib.video.ui.dialog.VideoModuleHelpDialog;
import cn.lanvabex.lib.video.util.DraftDownloadManager;
import cn.lanvabex.lib.video.util.EditDataManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.model.Progress;

import video.editor.core.common.ConfigManager;
import video.editor.core.common.mvp.draft.LightClipPresenter;
import video.editor.core.common.mvp.draft.LightClipView;

import java.util.List;

public class LightClipVideoFragment extends BaseFragment2 implements View.OnClickListener, LightClipView {
    final String tag = LightClipVideoFragment.class.getSimpleName();

    @Override
    @OnClick(R2.id.vid_flcv_start_frame)
    public void onClick(View view) {
        if (view.getId() == R.id.vid_flcv_start_frame) {
            //开拍
            StatisticsHelper.trackStartFrameClick();
            getContext();
            if (FloatWindowService.isRunning()) {
                // While the floating window service runs, the dialog is shown in state 1 and the
                // method returns, so no new edit session starts.
                new DraftActionDialog(context).showState(1, null);
                return;
            }
            VideoRouter.startVideoEdit(getActivity(), -1,
                    LightClipVideoFragment.class.getSimpleName());
        }
    }

    @BindView(R2.id.vid_flcv_navigation)
    NavigationBar vid_flcv_navigation;
    //显示草稿
    @BindView(R2.id.vid_idb_draft_recy)
    RecyclerView vidIdbDraftRecy;
    DraftAdapter draftAdapter;
    @BindView(R2.id.vid_idb_empty_linear)
    LinearLayout vidIdbEmptyLinear;
    DraftUpdateProgressDialog draftUpdateProgressDialog;
    private long enterTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_light_clip_video;
    }

    @Override
    protected void initView() {

        vid_flcv_navigation.setTitle(getString(R.string.text_draft_box_title));
        //帮助
        vid_flcv_navigation.setRightClickListener(v -> {
            // The help dialog is built on the first tap and reused for later taps.
            if (helpDialog == null) {
                helpDialog = new VideoModuleHelpDialog(getContext(), view -> {
                    // The fast double-click check keeps rapid taps from opening the player
                    // activity several times.
                    if (!ClickUtil.isFastDoubleClick()) {
                        startActivity(new Intent(getContext(), HowMakeVideoPlayerActivity.class));
                        // Passing 0 for both animations turns off the activity transition.
                        getActivity().overridePendingTransition(0, 0);
                    }
                });
            }
            StatisticsHelper.trackHelpClick();
            helpDialog.show();
        });
        vid_flcv_navigation.setLeftClickListener(v -> {
            if (getActivity() != null)
                getActivity().finish();
        });
        draftAdapter = new DraftAdapter(context);
        vidIdbDraftRecy.setAdapter(draftAdapter);
        draftAdapter.setDraftOperateListener(new DraftAdapter.DraftOperateListener() {
            @Override
            public void onItemClick(DraftRecord draftRecord, int position) {
                DraftActionDialog dialog = new DraftActionDialog(LightClipVideoFragment.this.context);
                dialog.showState(2, () -> {
                    try {
                        ConfigManager.getDraftRepository().deleteDraft(draftRecord);
                        List<DraftRecord> items = draftAdapter.getDataList();
                        // The row position is found by matching ids, and it stays -1 if no row
                        // matches.
                        int index = -1;
                        final int size = items.size();
                        for (int i = 0; i < size; i++) {
                            if (items.get(i).getId() == draftRecord.getId()) {
                                index = i;
                                break;
                            }
                        }
                        draftAdapter.notifyItemRemoved(index);
                        // The row is removed by object after the adapter has been notified of the
                        // removal position.
                        draftAdapter.getDataList().remove(draftRecord);
                        // When the last draft is removed, showDrafts(null) switches the screen to
                        // the empty view.
                        if (Util.isEmpty(draftAdapter.getDataList())) {
                            showDrafts(null);
                        }
                    } catch (Exception e) {
                        xLog.d(tag, e.getMessage());
                    }
                });


            }

            @Override
            public void onRenameClick(DraftRecord draftRecord) {
                // The dialog opens with the current title. On confirm, it stores the new title and
                // modified time, then reloads the whole list through the presenter.
                new DraftRenameDialog(context, title -> {
                    draftRecord.setTitle(title);
                    draftRecord.setModifiedTime(System.currentTimeMillis());
                    ConfigManager.getDraftRepository().updateDraft(draftRecord);
                    presenter.loadDrafts();
                }, draftRecord.getTitle()).show();
            }

            @Override
            public void onDeleteClick(DraftRecord draftRecord) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                StatisticsHelper.trackDraftClick();
                getContext();
                if (FloatWindowService.isRunning()) {
                    new DraftActionDialog(context).showState(1, null);
                    return;
                }
                // A single progress dialog is created lazily and shared by every reopen request.
                if (draftUpdateProgressDialog == null) {
                    draftUpdateProgressDialog = new DraftUpdateProgressDialog(context);
                }
                String dueJson = draftRecord.getRecordJson();
                // A draft without record JSON, or one whose JSON parses to null, is silently
                // ignored.
                if (dueJson == null) {
                    return;
                }
                try {
                    VideoEditRecord videoEditRecord = VideoEditRecord.fromJson(dueJson);
                    if (videoEditRecord == null) {
                        return;
                    }
                    DraftDownloadManager.getInstance().downloadDraft(videoEditRecord, new DraftDownloadManager.DownloadListener() {
                        @Override
                        public void onStart(Progress progress, int oldState) {
                            // The progress dialog appears only when the listener reports oldState
                            // 0.
                            if (oldState == 0) {
                                if (draftUpdateProgressDialog != null) {
                                    draftUpdateProgressDialog.show();
                                }
                            }
                        }

                        @Override
                        public void onProgress(Progress progress, int progressPercentage) {
                            // Progress is not written to the dialog here; it is posted as a
                            // percentage on the "downloadProgress" event channel.
                            LiveEventBus.get("downloadProgress", Integer.class).post(progressPercentage);
                        }

                        @Override
                        public void onError(Progress progress) {
                            // Dialogs are skipped once the activity is finishing or gone.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (draftUpdateProgressDialog != null && draftUpdateProgressDialog.isShowing()) {
                                    draftUpdateProgressDialog.dismiss();
                                }
                                DraftActionDialog dialog = new DraftActionDialog(context);
                                dialog.showState(3, null);
                            }
                        }

                        @Override
                        public void onComplete(VideoEditRecord record) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (draftUpdateProgressDialog != null && draftUpdateProgressDialog.isShowing()) {
                                    draftUpdateProgressDialog.dismiss();
                                }
                                // The draft's modified time is refreshed and saved, and its
                                // failure reasons are copied onto the downloaded record before
                                // editing starts.
                                if (draftRecord != null) {
                                    draftRecord.setModifiedTime(System.currentTimeMillis());
                                    DraftDatabase.getInstance(BaseApplication.getInstance()).updateDraft(draftRecord);
                                    record.setFailureReasons(draftRecord.getFailureReasons());
                                }
                                // The timeline JSON is loaded into the shared instance and the
                                // record is registered with EditDataManager before the editor
                                // activity is launched with mode 1.
                                NewTimelineData newTimelineData = NewTimelineData.getInstance();
                                newTimelineData.fromJson(record.getTimelineData());
                                EditDataManager.getInstance().startEditing(record);
                                NewDraftEditActivity.start(getActivity(), 1, "makeLightVideo", null, null, null);
                            }
                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    });

                } catch (Exception e) {
                    xLog.d(tag, e.getMessage());
                }
            }
        });

        // The observer is tied to this fragment as lifecycle owner, so events only reload drafts
        // while the fragment's lifecycle allows delivery.
        LiveEventBus.get("refresh_draft", Boolean.class).observe(this, aBoolean -> {
            presenter.loadDrafts();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the fragment's own destroy handling.
        presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timestamp is reset on every resume, so onStop measures only the latest visible
        // stretch.
        enterTime = System.currentTimeMillis();

        SystemBarUtils.setStatusBarDefault(getActivity());

        presenter.loadDrafts();

        // The source page comes from the "fromPage" extra, or else from the TransmitModel extra.
        // It stays "" only when there is no activity or intent, and is null when the intent has
        // neither extra.
        String fromPage = "";
        if (getActivity() != null && getActivity().getIntent() != null) {
            fromPage = getActivity().getIntent().getStringExtra("fromPage");
            if (fromPage == null) {
                TransmitModel transmitModel = (TransmitModel) getActivity().getIntent().getSerializableExtra("transmit_model");
                if (transmitModel != null) {
                    fromPage = transmitModel.getFromPage();
                }
            }
        }
        StatisticsHelper.trackPageEnter(fromPage);
    }

    @Override
    public void onStop() {
        super.onStop();
        // For example, a resume at 10 000 ms followed by a stop at 25 000 ms reports 15 000 ms.
        long durtion = System.currentTimeMillis() - enterTime;
        StatisticsHelper.trackPageDuration(durtion);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    VideoModuleHelpDialog helpDialog;

    /**
     * The presenter is created with the fragment itself as its view, so its results arrive in
     * showDrafts.
     */
    LightClipPresenter presenter = new LightClipPresenter(this);

    @Override
    public void showDrafts(List<DraftRecord> draftRecords) {
        // A null or empty list shows the empty layout and hides the list, leaving the adapter's
        // old data in place.
        if (Util.isEmpty(draftRecords)) {
            vidIdbEmptyLinear.setVisibility(View.VISIBLE);
            vidIdbDraftRecy.setVisibility(View.GONE);
            return;
        }
        vidIdbEmptyLinear.setVisibility(View.GONE);
        vidIdbDraftRecy.setVisibility(View.VISIBLE);
        // The adapter's contents are replaced with the new list rather than merged with it.
        draftAdapter.setDataList(draftRecords);
    }


}
