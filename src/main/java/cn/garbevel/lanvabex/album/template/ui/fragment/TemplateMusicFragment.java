/*
 * Lets the user choose a template for the lyrics or music flow: a RecyclerView of templates, a
 * navigation bar, a submit button and a cancel text view. initData asks the host activity to fetch
 * data, and the list is filled by loadMusicTags or by TemplateMusicLoader through reloadTemplates.
 * The cancel view, wired through ClickListener, starts MusicActivity with the album and selected
 * ids stored by setAlbumAndId. Item clicks are checked against the current draft and then passed
 * to the host as a template draft. The static helpers take the fragment as an argument so that
 * outside code, such as the observers registered in initViews, can act on it.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.abtest.CollectManager;
import app.draft2.DraftDataManager;
import app.util2.CommonHelper;
import app.rx2.RequestHelper;
import album.template.TemplateMusicCallback;
import app.filter.FilterEvent;
import adapter.TemplateClassifyAdapter;
import app.template.settings.TemplateSettingDialog;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.DispatchClickListener;
import cn.garbevel.common.widget.NoticeDialog;
import cn.garbevel.lanvabex.album.MusicActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ViewClickDispatcher;
import cn.garbevel.lanvabex.album.bean.DispatchingObserver;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.fragments.AlbumFragmentObserver;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.interfaces.TemplateFragmentCallback;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.scheduling.IoTask;

public class TemplateMusicFragment extends BaseFragment implements TemplateClassifyAdapter.TemplateClassifyListener {

    @BindView(R.id.template_classify_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.right_sumit_btn)
    Button mRightSumitBtn;
    @BindView(R.id.template_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;

    /**
     * albumId and selectedId are stored by setAlbumAndId and sent to MusicActivity; both stay 0 if
     * it is never called.
     */
    private long albumId;
    private long selectedId;

    TemplateClassifyAdapter adapter;

    /**
     * Set in onAttach from the host activity; every host call here is guarded against null.
     */
    TemplateFragmentCallback callback;

    TemplateSettingDialog previewHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_music_layout;
    }

    @Override
    protected void initData() {

        // Only asks the host to fetch; this method does not fill the list.
        if(callback != null) callback.fetchData();
    }

    @Override
    protected void initViews() {
        previewHelper = new TemplateSettingDialog(getActivity());
        adapter = new TemplateClassifyAdapter(getContext());
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this.getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

        // The navigation bar's left button and the submit button both go to dispatchers given this
        // fragment and the selector 5; the action taken is decided inside those dispatcher
        // classes.
        mNavigationBar.setLeftClickListener(new DispatchClickListener(5, this));
        mRightSumitBtn.setOnClickListener(new ViewClickDispatcher(5, this));
        // Settings-sync events go to a DispatchingObserver with selector 2, and go-to-current
        // events go to AlbumFragmentObserver with selector 3.
        LiveEventBus.get("SYNCHRONIZE_SETTINGS", Boolean.class).observe(this, new DispatchingObserver(2, this));
        LiveEventBus.get("NOTIFY_LIST_GOTO_CURRENT", FilterEvent.class).observe(this, new AlbumFragmentObserver(this, 3));
    }

    /** The NOTIFY_LIST_GOTO_CURRENT bus (AlbumFragmentObserver 3). */
    public static void handleEvent(TemplateMusicFragment fragment) {
        reloadTemplates(fragment);
    }

    public static void reloadTemplates(TemplateMusicFragment fragment) {
        // Subscribes a new TemplateMusicLoader for this fragment using the fragment's Lifecycle;
        // each call starts a new load.
        RequestHelper.subscribeEmitter(fragment.getLifecycle(), new TemplateMusicLoader(fragment));
    }

    public void loadMusicTags(TemplateAllBean.TemplateDetails bean)
    {
        // Without a callback nothing is loaded. callback.tagMusic() runs inside doInBackground,
        // and onResult casts what it receives to a template list and gives it to the adapter if
        // the adapter exists.
        if(callback != null)
            RequestHelper.subscribeEmitter(getLifecycle(), new IoTask()
            {
                @Override
                public Object doInBackground()
                {
                    return callback.tagMusic();
                }

                @Override
                public void onResult(Object data)
                {
                    List<TemplateAllBean.Tpl> list = (List<TemplateAllBean.Tpl>)data;
                    if(adapter != null) adapter.setTemplates(list);
                }
            });
    }
    /**
     * Reached through ClickListener, which the view binding attaches to the cancel text view.
     */
    @OnClick
    public void onClick(View view){
        // MusicActivity receives the ids inside a nested Bundle under "bundle", together with
        // "fromKey" set to "TemplateDetailActivity".
        Bundle bundle = new Bundle();
        bundle.putLong("albumId", albumId);
        bundle.putLong("id", selectedId);

        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, MusicActivity.class);
        intent.putExtra("fromKey", "TemplateDetailActivity");
        intent.putExtra("bundle", bundle);
        // The activity is started only while attached, and its result is delivered to the activity
        // with request code 12. The cancel click is tracked either way.
        if(activity != null)
            activity.startActivityForResult(intent, 12);
        collectCancelButtonClick("choseTemplatePage");
    }

    public void setAlbumAndId(long albumId,long selectedId)
    {
        this.albumId = albumId;
        this.selectedId = selectedId;
    }

    @Override
    public void onItemClick(int position, TemplateAllBean.Tpl tpl) {
        // The click is tracked before the null check on tpl. The video and subtitle checks refuse
        // templates that the current draft cannot use.
        if (callback != null) {
            HashMap<String, String> hashMap = new HashMap<>(10);
            hashMap.put("page", "choseTemplatePage");
            hashMap.put("type", "button");
            hashMap.put("from_position", "showLyrics");//二级页面名称
            hashMap.put("name", "choseTemplate");
            CollectManager.trackEvent("click", hashMap);
            if(tpl == null) return;

            final FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
            if(tpl.getVideo() == 0 && null != draftData && 0 != draftData.getVideoNum())
            {
                new NoticeDialog(getActivity(), getString(R.string.no_support_video_notice)).show();
                return;
            }
            if(tpl.getHas_subtitle() == 0 && DraftDataManager.getInstance().hasTextMedia())
            {
                new NoticeDialog(getActivity(), getString(R.string.no_support_subtitle_tpl_notice)).show();
                return;
            }
            // Color, font level and font style each come from the first non-null list entry and
            // otherwise stay "".
            String color = "";
            if (tpl.getColors() != null && tpl.getColors().size() > 0) {
                if(tpl.getColors().get(0) != null) color = tpl.getColors().get(0).getColor_value();
            }

            // Type is 1 unless there is exactly one model. Example: [num_id 3] gives 3; two models
            // leave it at 1.
            int type = 1;
            if (tpl.getModel() != null && tpl.getModel().size() > 0) {
                if(tpl.getModel().size() == 1)
                    type = tpl.getModel().get(0).getNum_id();
            }

            String fontLevel = "";
            if (tpl.getFont_level() != null && tpl.getFont_level().size() > 0) {
                if(tpl.getFont_level().get(0) != null) fontLevel = tpl.getFont_level().get(0).getLevel();
            }

            String fontStyle = "";
            if (tpl.getFont_style() != null && tpl.getFont_style().size() > 0) {
                if(tpl.getFont_style().get(0) != null) fontStyle = tpl.getFont_style().get(0).getStyle();
            }

            // The draft is saved through the host with a TemplateMusicCallback for this position,
            // and the chosen template id is then tracked.
            callback.saveTemplateDraft(color, type, fontLevel, fontStyle, tpl.getId(), new TemplateMusicCallback(this, position));
            CommonHelper.trackChoseTemplate(tpl.getId());
        }
    }

    @Override
    protected String getPageName() {
        return "choseTemplatePage";
    }

    @Override
    public void onCheckClick() {
    }

    @Override
    public void onEditClick(TemplateAllBean.Tpl tpl) {
        if(tpl == null) return;
        // An open dialog blocks a new edit, and the dialog is shown only when bindTemplate returns
        // true.
        if(previewHelper.isShowing()) return;

        if(previewHelper.bindTemplate(tpl)) previewHelper.show();
    }

    @Override
    public void onItemSelected(int position, List<TemplateAllBean.Tpl> standByDatas) {
        if (callback != null) {
            // Sends an empty tab name and opens the play screen with source
            // "TemplateMusicFragment".
            callback.getTabNameOfClick("");
            callback.gotoTemplatePlayFragment(standByDatas,"TemplateMusicFragment",position);
        }
    }

    /**
     * Clears the tips and refreshes the selection when the adapter exists; a fragment whose views
     * were never built is left alone.
     */
    public static void resetAdapter(TemplateMusicFragment fragment) {
        if(fragment.adapter != null) {
            fragment.adapter.setShowTips(false);
            fragment.adapter.refreshSelected();
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.callback = (TemplateFragmentCallback)getActivity();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and released before the view is destroyed, and the field is
        // cleared.
        if (previewHelper != null) {
            previewHelper.dismiss();
            previewHelper.release();
        }
        previewHelper = null;
        super.onDestroyView();
    }

    /**
     * Selects a row; it throws NullPointerException if called before initViews.
     */
    public static void updateItem(TemplateMusicFragment fragment, int position) {
        fragment.adapter.selectPosition(position);
    }

    //点击取消按钮统计
    private void collectCancelButtonClick(String pageName) {
        // Any exception from building or sending the cancel event is caught and logged, so the
        // cancel click still completes.
        try{
            HashMap<String, String> map = new HashMap<>();
            map.put("page",pageName);
            map.put("type","button");//类型
            map.put("name","goCancel");
            CollectManager.trackEvent("click",map);
        }catch (Exception e){
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("collectCancelButtonClick "), "b");
        }
    }

    /**
     * Asks the host to close this fragment; it does nothing when there is no callback.
     */
    public static void closeFragment(TemplateMusicFragment fragment) {
        if (fragment.callback != null) {
            fragment.callback.closeFragment();
        }
    }

}
