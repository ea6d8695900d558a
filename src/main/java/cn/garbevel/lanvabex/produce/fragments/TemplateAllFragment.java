/*
 * Shows every template in a vertical list with a header row of category tags, and hands user
 * actions to the host activity through TemplateSearchCallback. initData asks the host to load
 * templates. showTemplates takes the loaded details, fetches the list for category index 0 in a
 * lifecycle-bound task, then fills the adapter and builds one tag label per category with its
 * count. selectTab highlights a tag and reloads the list for that index. A tapped template is
 * checked against the current draft and user config, then either applied directly through the host
 * or opened in TemplateSettingsActivity to choose color and orientation.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.task.Task;
import cn.garbevel.common.task.TaskRunner;
import cn.garbevel.common.util.CollectionUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.util.ViewUtils;
import cn.garbevel.lanvabex.produce.TemplateSettingsActivity;
import cn.garbevel.lanvabex.produce.adapter.TemplateAdapter;
import cn.garbevel.lanvabex.produce.bean.AllTemplateBean;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.FetchDraftData;
import cn.garbevel.lanvabex.produce.callback.TemplateSearchCallback;
import cn.garbevel.lanvabex.produce.config.UserConfig;
import cn.garbevel.lanvabex.widget.FlowTagLayout;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.garbevel.lanvabex.widget.dialog.TipDialog;
import cn.garbevel.lanvabex.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own tag-select and template-click listener; both are registered in initView.
 */
public class TemplateAllFragment extends BaseFragment implements FlowTagLayout.OnTagSelectListener, TemplateAdapter.OnTemplateClickListener {

    /**
     * 模版列表
     */
    @BindView(R.id.template_list)
    RecyclerView mRecyclerView;

    /**
     * 模版列表适配器
     */
    private TemplateAdapter adapter;

    @BindView(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    /**
     * Host activity cast in onAttach; every use in this class checks it for null first.
     */
    private TemplateSearchCallback listener;

    /**
     * Index of the highlighted tag: selectTab returns early when asked for it again, and
     * showTemplates resets it to 0 whenever it rebuilds the tags.
     */
    private int selectedPosition = 0;

    /**
     * Taken from the inflated list header in initView rather than bound by annotation, so the
     * binding's unbind does not clear it.
     */
    FlowTagLayout tagLayout;

    @Override
    protected void initView() {
        adapter = new TemplateAdapter(getContext());
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        // Converts a 16dp gap between items to pixels, truncated to int.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int)ViewUtils.dpToPx(16.0F)));
        mRecyclerView.setAdapter(adapter);
        // Inflated against the list for layout params but not attached (false), because the
        // adapter places the header itself as its first row, so the tags scroll with the list.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_tag, mRecyclerView, false);
        tagLayout = (FlowTagLayout) headView.findViewById(R.id.tag_layout);
        adapter.addHeaderView(headView);
        adapter.setOnTemplateClickListener(this);
        tagLayout.setOnTagSelectListener(this);
        mNavigationBar.setLeftClickListener(v -> {
            if (listener != null) {
                listener.onNavigationBack();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_all;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement TemplateSearchCallback; otherwise the cast throws
        // ClassCastException as soon as the fragment attaches.
        listener = (TemplateSearchCallback)getActivity();
    }

    @OnClick({R.id.tv_all_search})
    public void onClick(View mView) {
        int mId = mView.getId();
        if (mId == R.id.tv_all_search) {
            if (listener != null) {
                listener.onSearchClick();
            }
        }
    }

    /**
     * Repaints every tag child: index i gets the selected background and the orange-named color,
     * all others the unselected style; an index outside the range leaves every tag unselected.
     */
    private void highlightTab(int i) {
        // Nothing to paint before setTags has added any tags.
        if (tagLayout.getChildCount() <= 0) {
            return;
        }
        for (int j = 0; j < tagLayout.getChildCount(); j++) {
            if (j == i) {
                setNormalOrSelectedStyle(tagLayout, j, getResources().getColor(R.color.color_ff9d34), true);
            } else {
                setNormalOrSelectedStyle(tagLayout, j, getResources().getColor(R.color.color_898989), false);
            }
        }
    }

    /**
     * A missing child at index is skipped; the text color goes to the TextView found by a fixed id
     * inside the child.
     */
    private void setNormalOrSelectedStyle(ViewGroup group, int index, int color, boolean selected) {
        View child = group.getChildAt(index);
        if (child != null) {
            child.setBackgroundResource(selected ? 2131165642 : 2131165599);
            ((TextView) child.findViewById(2131231047)).setTextColor(color);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        if (listener != null) {
            listener.loadTemplates();
        }
    }

    public void showTemplates(AllTemplateBean.TemplateDetails details) {
        if (adapter != null && listener != null) {
            // Hands TaskRunner a Task tied to this fragment's lifecycle; onResult casts its
            // argument to the list that doInBackground returns.
            TaskRunner.execute(getLifecycle(), new Task() {

                @Override
                public void onResult(Object t) {
                    List<AllTemplateBean.Tpl> tpls = (List<AllTemplateBean.Tpl>)t;
                    adapter.setData(tpls);
                    // Tags are rebuilt only when there are sort types; otherwise the old tags and
                    // selectedPosition stay as they were.
                    if (!CollectionUtils.isEmpty(details.getSort_type())) {
                        List<AllTemplateBean.Sort_type> sort_types = details.getSort_type();
                        List<String> stringList = new ArrayList<>();
                        for (AllTemplateBean.Sort_type type : sort_types) {
                            String count = "";
                            // The entry named "全部" (all) shows the total template count, any other
                            // shows its own list size, and an empty list leaves the count blank;
                            // for example 12 templates gives "全部  12", two spaces before the
                            // number.
                            if (type.getName().equals("全部")) {
                                count += details.getTpl().size();
                            } else if (!CollectionUtils.isEmpty(type.getList())) {
                                count += type.getList().size();
                            }
                            stringList.add(type.getName() + "  " + count);
                        }
                        tagLayout.setTags(stringList);
                        // The list now shows the contents for sort index 0, so the first tag
                        // becomes the selected one.
                        selectedPosition = 0;
                        highlightTab(0);
                    }
                }

                @Override
                public List<AllTemplateBean.Tpl> doInBackground() {
                    // If the host returns null for index 0, the full template list from details is
                    // shown instead.
                    List<AllTemplateBean.Tpl> mList = listener.getTemplatesBySort(0);
                    if (mList == null) {
                        return details.getTpl();
                    }
                    return mList;
                }
            });
        }
    }

    /**
     * Highlights the tag at once and loads that category's list in the background, then replaces
     * the adapter data; tapping the current tag again does nothing.
     */
    public void selectTab(int i) {
        if (this.selectedPosition == i) {
            return;
        }
        this.selectedPosition = i;
        highlightTab(i);
        if (listener != null) {
            TaskRunner.execute(getLifecycle(), new Task() {

                @Override
                public List<AllTemplateBean.Tpl> doInBackground() {
                    return listener.getTemplatesBySort(i);
                }

                @Override
                public void onResult(Object t) {
                    List<AllTemplateBean.Tpl> tpls = (List<AllTemplateBean.Tpl>)t;
                    adapter.setData(tpls);
                }
            });
        }
    }

    @Override
    public void onItemClick(int i, Object data) {
        TemplateSearchCallback someCallBackListener = this.listener;
        if (someCallBackListener != null) {
            // Previews by template id and passes this class's simple name as the source; data must
            // be a Tpl, or the cast throws.
            someCallBackListener.previewTemplate(((AllTemplateBean.Tpl) data).getId(), TemplateAllFragment.class.getSimpleName());
        }
    }

    @Override
    public void onTemplateClick(int position, Object data) {
        if (listener != null) {
            AllTemplateBean.Tpl tpl = (AllTemplateBean.Tpl)data;
            if (tpl == null) {
                return;
            }
    
            FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
    
            // A template whose video flag is 0 is refused, with a tip, while the current draft has
            // a non-zero video count.
            if (tpl.getVideo() == 0 && draftData != null && draftData.getVideoNum() != 0) {
                new TipDialog(getActivity(), getString(R.string.msg_template_disabled0)).showDialog();
                return;
            }
            // Likewise refused when its subtitle flag is 0 and the user config reports subtitles.
            if (tpl.getHas_subtitle() == 0 && UserConfig.getInstance().hasSubtitle()) {
                new TipDialog(getActivity(), getString(R.string.msg_template_disabled1)).showDialog();
                return;
            }
            
            // With no colors and no models there is nothing to choose, so the template is applied
            // at once with an empty color and model 0; otherwise the settings screen opens seeded
            // with the host's current color and model.
            if (ViewUtils.isEmpty(tpl.getColors()) && CollectionUtils.isEmpty(tpl.getModel())) {
                listener.selectTemplate("", 0, tpl.getId(), value -> {
                    // The callback may arrive after the activity is gone or already finishing, so
                    // finish is only called on a live activity.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                });
            } else {
                TemplateSettingsActivity.start(context, tpl, listener.getSelectedColor(), listener.getSelectedModel());
            }
        }
    }

    @Override
    public void onTemplateChosen(AllTemplateBean.Tpl tpl) {
        if (tpl != null && listener != null) {
            TemplateSettingsActivity.start(context, tpl, listener.getSelectedColor(), listener.getSelectedModel());
        }
    }
}
