/*
 * Shows the template list for the music flow and turns a tap on a template into a draft save
 * through the host activity. The host activity is cast to TemplateFragmentCallback in onAttach,
 * and fetching, closing, saving and opening the play screen all go through it. TemplateListAdapter
 * reports taps back through the Callback methods. A TemplateDraftHelper plays previews; it is
 * created in initView and released in onDestroyView. Two LiveEventBus channels, tied to this
 * fragment's lifecycle, let other screens turn off list playback or ask the list to jump back to
 * the current item.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.lanvabex.produce.MusicActivity;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.produce.template.interfaces.TemplateFragmentCallback;
import cn.garbevel.lanvabex.produce.template.ui.activity.TemplateDetailActivity;
import cn.garbevel.lanvabex.produce.templatekit.adapter.TemplateListAdapter;
import cn.garbevel.lanvabex.produce.templatekit.event.FilterChangeEvent;
import cn.garbevel.lanvabex.produce.templatekit.preview.dialog.TemplateDraftHelper;
import cn.garbevel.lanvabex.produce.templatekit.util.TemplateTracker;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.dialog.MessageDialog;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import shared.outline.support.util.ErrorLogUtil;

import java.util.HashMap;
import java.util.List;

public class TemplateMusicFragment extends BaseFragment implements TemplateListAdapter.Callback {

    /**
     * Host activity, set in onAttach; each path that calls it checks for null first.
     */
    TemplateFragmentCallback callback;

    TemplateListAdapter adapter;

    /**
     * Created in initView and stopped, released and cleared in onDestroyView; showPreview uses it
     * without a null check, so it relies on the view still existing.
     */
    TemplateDraftHelper draftHelper;

    /**
     * Both ids are passed to the detail screen by onClick and stay 0 until setIds is called.
     */
    private long albumId;

    private long id;

    TextView mCancelTv;

    Button mRightSumitBtn;

    NavigationBar mNavigationBar;

    RecyclerView mRecyclerView;

    /**
     * Runs when another screen posts SYNCHRONIZE_SETTINGS: list playback is switched off and the
     * list redrawn, and nothing happens before initView has created the adapter.
     */
    public void onSettingsSynchronized() {
        TemplateListAdapter templateListAdapter = this.adapter;
        if (templateListAdapter == null) {
            return;
        }
        templateListAdapter.setPlayEnabled(false);
        this.adapter.notifyDataChanged();
    }

    /**
     * Hands a ListUpdateTask for this fragment to LifecycleTaskRunner together with this
     * fragment's lifecycle, and only while a host callback is attached.
     */
    public void postListUpdate() {
        if (this.callback != null) {
            LifecycleTaskRunner.post(getLifecycle(), new ListUpdateTask(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493263;
    }

    @Override
    protected String getPageName() {
        // The same string is sent as the page value in the click event tracked by
        // onTemplateChosen.
        return "choseTemplatePage";
    }

    @Override
    protected void initData(Bundle bundle) {
        TemplateFragmentCallback templateFragmentCallback = this.callback;
        if (templateFragmentCallback != null) {
            // Loading is delegated to the host activity; this fragment only asks for it.
            templateFragmentCallback.fetchData();
        }
    }

    @Override
    protected void initView() {
        this.draftHelper = new TemplateDraftHelper(getActivity());
        this.adapter = new TemplateListAdapter(getContext());
        this.mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        this.mRecyclerView.setAdapter(this.adapter);
        this.adapter.setListener(this);
        this.mNavigationBar.setOnBackClickListener(view -> {
            TemplateFragmentCallback templateFragmentCallback = this.callback;
            if (templateFragmentCallback != null) {
                templateFragmentCallback.closeFragment();
            }
        });
        // The choose button does the same as back and only asks the host to close this fragment;
        // choosing a template happens on a list tap instead.
        this.mRightSumitBtn.setOnClickListener(view -> {
            TemplateFragmentCallback templateFragmentCallback = this.callback;
            if (templateFragmentCallback != null) {
                templateFragmentCallback.closeFragment();
            }
        });
        // Both observers use this fragment as lifecycle owner, so LiveEventBus stops delivering to
        // them once it is destroyed.
        LiveEventBus.get("SYNCHRONIZE_SETTINGS", Boolean.class).observe(this, enabled -> onSettingsSynchronized());
        // TemplatePlayFragment posts this when its source is TemplateAllFragment or this class;
        // the jump is handled by posting a GotoCurrentTask through LifecycleTaskRunner.
        LiveEventBus.get("NOTIFY_LIST_GOTO_CURRENT", FilterChangeEvent.class)
                .observe(this, event -> LifecycleTaskRunner.post(getLifecycle(), new GotoCurrentTask(this)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement TemplateFragmentCallback, otherwise this cast throws
        // ClassCastException.
        this.callback = (TemplateFragmentCallback) getActivity();
    }

    /**
     * Bound to the cancel text by the view binding; opens TemplateDetailActivity inside
     * MusicActivity with the ids from setIds, then records the click.
     */
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putLong("albumId", this.albumId);
        bundle.putLong("id", this.id);
        MusicActivity.startWithBundle(getActivity(), 12, TemplateDetailActivity.class.getSimpleName(), bundle);
        TemplateTracker.reportMusicClick();
    }

    @Override
    public void onDestroyView() {
        TemplateDraftHelper templateDraftHelper = this.draftHelper;
        if (templateDraftHelper != null) {
            templateDraftHelper.stop();
            this.draftHelper.release();
        }
        this.draftHelper = null;
        super.onDestroyView();
    }

    public void setIds(long albumId, long id) {
        this.albumId = albumId;
        this.id = id;
    }

    /**
     * An empty list needs no handling on this screen.
     */
    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onTemplateChosen(int i, TemplateAllBean.Tpl tpl) {
        if (this.callback != null) {
            // Reported before the template is checked, so the click event is sent even for a null
            // tpl.
            HashMap map = ErrorLogUtil.mapOf(10, "page", "choseTemplatePage", "type", "button");
            map.put("from_position", "showLyrics");
            map.put("name", "choseTemplate");
            EventTracker.track("click", map, null);
            if (tpl != null) {
                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                // Three outcomes: a template without video while the current draft already holds
                // videos shows one message; a template with subtitles, or any template while
                // subtitles are off, is saved; a subtitle-free template while subtitles are on
                // shows another message. Neither message path saves anything.
                if (tpl.getVideo() == 0 && value != null && value.getVideoNum() != 0) {
                    new MessageDialog(getActivity(), getString(2131755742)).show();
                } else if (tpl.getHas_subtitle() != 0 || !SubtitleManager.getInstance().isSubtitleEnabled()) {
                    int i2 = 1;
                    String str = "";
                    // Color, font level and font style each take the first list entry's value, or
                    // "" when the list is null, empty or starts with null.
                    String color_value = (tpl.getColors() == null || tpl.getColors().size() <= 0 || tpl.getColors().get(0) == null) ? str : tpl.getColors().get(0).getColor_value();
                    String level = (tpl.getFont_level() == null || tpl.getFont_level().size() <= 0 || tpl.getFont_level().get(0) == null) ? str : tpl.getFont_level().get(0).getLevel();
                    if (!(tpl.getFont_style() == null || tpl.getFont_style().size() <= 0 || tpl.getFont_style().get(0) == null)) {
                        str = tpl.getFont_style().get(0).getStyle();
                    }
                    String str2 = str;
                    TemplateFragmentCallback templateFragmentCallback = this.callback;
                    // The model id is the sole model's num_id only when there is exactly one
                    // model; a null, empty or longer list keeps 1, so two models give 1.
                    if (!(tpl.getModel() == null || tpl.getModel().size() <= 0 || tpl.getModel().size() != 1)) {
                        i2 = tpl.getModel().get(0).getNum_id();
                    }
                    // The list highlights position i only when the host invokes this callback; the
                    // boolean it passes is ignored.
                    templateFragmentCallback.saveTemplateDraft(color_value, i2, level, str2, tpl.getId(), z -> this.adapter.setSelectedPosition(i));
                    // Reported right after asking for the save, without waiting for its callback.
                    TemplateTracker.reportTemplateChosen(tpl.getId());
                } else {
                    new MessageDialog(getActivity(), getString(2131755741)).show();
                }
            }
        }
    }

    @Override
    public void showPreview(TemplateAllBean.Tpl tpl) {
        // A preview starts only for a non-null template while none is playing and the helper
        // accepts it.
        if (tpl != null && !this.draftHelper.isPlaying() && this.draftHelper.canPreview(tpl)) {
            this.draftHelper.startPreview();
        }
    }

    @Override
    public void onTemplatePlay(List<TemplateAllBean.Tpl> list, int i) {
        TemplateFragmentCallback templateFragmentCallback = this.callback;
        if (templateFragmentCallback != null) {
            // Clears the tab name, then opens the play screen with this class's simple name;
            // TemplatePlayFragment compares its source against that name to choose tracking and
            // follow-up events.
            templateFragmentCallback.getTabNameOfClick("");
            this.callback.gotoTemplatePlayFragment(list, TemplateMusicFragment.class.getSimpleName(), i);
        }
    }
}
