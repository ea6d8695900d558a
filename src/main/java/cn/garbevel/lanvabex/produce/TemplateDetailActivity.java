/*
 * Hosts the template screens in one container, stacking a list, a search and a player fragment on
 * the back stack and routing presenter results to whichever is showing. onCreate copies the launch
 * extras into fields before the superclass call, initView picks the first fragment from `from`,
 * and the fragments call back through the view and search interfaces for data, navigation and
 * saving. openPlay sets tplIndex and updateDetails reads it, so the player starts at the chosen
 * template. Saving writes the choice both to the draft database and to the shared draft LiveData
 * on a background task.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.garbevel.common.task.LifecycleTask;
import cn.garbevel.common.task.TaskRunner;
import cn.garbevel.common.util.CollectionUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.base.BaseFragmentActivity;
import cn.garbevel.lanvabex.db.DraftDbManager;
import cn.garbevel.lanvabex.produce.bean.AllTemplateBean;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.FetchDraftData;
import cn.garbevel.lanvabex.produce.contract.SaveCallback;
import cn.garbevel.lanvabex.produce.contract.TemplateDetailView;
import cn.garbevel.lanvabex.produce.contract.TemplateSearchCallback;
import cn.garbevel.lanvabex.produce.fragments.TemplateAllFragment;
import cn.garbevel.lanvabex.produce.fragments.TemplatePlayFragment;
import cn.garbevel.lanvabex.produce.fragments.TemplateSearchFragment;
import cn.garbevel.lanvabex.produce.presenter.TemplatePresenter;
import cn.garbevel.lanvabex.produce.util.DurationUtils;

import java.util.List;

public class TemplateDetailActivity extends BaseFragmentActivity implements TemplateDetailView, TemplateSearchCallback {
    @BindView(R.id.root_view)
    ConstraintLayout mRootView;
    /**
     * This default is replaced in onCreate from the "from" extra, when present, before any view
     * setup reads it.
     */
    private String from = "main";
    /**
     * Draft id from the "id" extra, 0 when absent; exposed through getId2.
     */
    private long id;
    private TemplatePresenter presenter;
    TemplateAllFragment allFragment;
    TemplatePlayFragment playFragment;
    /**
     * Position of the template to show in the player, set by openPlay; it keeps its previous value
     * (0 at first) when the id is not found.
     */
    private int tplIndex = 0;
    private long albumId;
    TemplateSearchFragment searchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created here and read by the delegating methods below; reload checks it for null, the
        // others rely on this having run.
        presenter = new TemplatePresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A launch from "main" starts on the player over a dark translucent background; any other
        // source starts on the full list over a light one. Either first fragment goes on the back
        // stack, so the count is 1 once this commits, which onBackPressed relies on.
        if (from.equals("main")) {
            mRootView.setBackgroundResource(R.color.app_color_000000_70);
            //播放列表
            playFragment = new TemplatePlayFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_rl, playFragment, playFragment.getClass().getSimpleName());
            transaction.addToBackStack(playFragment.getClass().getSimpleName());
            transaction.commit();
        } else {
            mRootView.setBackgroundResource(R.color.app_color_f8f8f8);
            allFragment = new TemplateAllFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_rl, allFragment, allFragment.getClass().getSimpleName());
            transaction.addToBackStack(allFragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public List<AllTemplateBean.Tpl> searchTemplates(String text) {
        return presenter.searchTemplates(text);
    }

    /**
     * 更新模板
     */
    @Override
    public void reload() {
        if (presenter != null) {
            presenter.refreshTemplates();
        }
    }

    @Override
    public TemplatePresenter getPresenter() {
        return presenter;
    }

    /**
     * 草稿箱对应的id
     */
    @Override
    public long getId2() {
        return id;
    }

    @Override
    public void showSearch() {
        // The list is hidden rather than replaced, so popping the search entry shows it again.
        searchFragment = new TemplateSearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(allFragment);
        transaction.add(R.id.fragment_rl, searchFragment, searchFragment.getClass().getSimpleName());
        transaction.addToBackStack(searchFragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With list, search and player stacked (count 3), one back press removes the player and
        // restores the light background; at count 1 the activity finishes instead of popping the
        // first fragment and leaving the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            mRootView.setBackgroundResource(R.color.app_color_f8f8f8);
            getSupportFragmentManager().popBackStack();
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate so from, albumId and id already hold them when the
        // superclass call runs.
        if (getIntent() != null) {
            String fromExtra = getIntent().getStringExtra("from");
            if (fromExtra != null) {
                from = fromExtra;
            }
            /**相册id*/
            albumId = getIntent().getLongExtra("albumId", 0);
            /**草稿箱id*/
            id = getIntent().getLongExtra("id", 0);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 相册id
     */
    @Override
    public long getAlbumId() {
        return albumId;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void updateDetails(AllTemplateBean.TemplateDetails templates) {
        // While a play fragment is added it takes every update, even if the full list is
        // also present.
        if (playFragment != null && playFragment.isAdded()) {
            playFragment.setTemplates(tplIndex, templates.getTpl());
        } else if (allFragment != null) {
            allFragment.showTemplates(templates);
        }
    }

    @Override
    public List<AllTemplateBean.Tpl> getTemplates(int index) {
        return presenter.getTemplates(index);
    }

    @Override
    public void openPlay(long id, String fromTag) {
        // Linear search by id: for ids [5, 9, 12] and id 9, tplIndex becomes 1.
        List<AllTemplateBean.Tpl> tpls = presenter.getAllTemplates();
        if (!CollectionUtils.isEmpty(tpls)) {
            for (int i = 0; i < tpls.size(); i++) {
                if (tpls.get(i).getId() == id) {
                    tplIndex = i;
                    break;
                }
            }
        }
        playFragment = new TemplatePlayFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the fragment named by fromTag is hidden; any other tag hides nothing and the player
        // is added on top.
        if (fromTag.equals(TemplateAllFragment.class.getSimpleName())) {
            transaction.hide(allFragment);
        } else if (fromTag.equals(TemplateSearchFragment.class.getSimpleName())) {
            transaction.hide(searchFragment);
        }
        transaction.add(R.id.fragment_rl, playFragment, playFragment.getClass().getSimpleName());
        transaction.addToBackStack(playFragment.getClass().getSimpleName());
        transaction.commit();
        // The player uses the dark background; onBackPressed sets it back to light when popping.
        mRootView.setBackgroundResource(R.color.app_color_000000_70);
    }

    /**保存模板*/
    @Override
    public void saveTemplateSetting(final String color, final int model, final long tplId,
                                    final SaveCallback callback) {
        // With no draft database the task never runs, so the callback is not called.
        if (DraftDbManager.getInstance() == null)
            return;

        TaskRunner.run(this.getLifecycle(), new LifecycleTask() {
            @Override
            public Object doInBackground() {
                // The database row and the in-memory draft are both updated so LiveData observers
                // see the stored template; with no current draft nothing is written, yet the
                // result is still true.
                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                if (value != null) {
                    DraftDbManager.getInstance().updateTemplate(value.getId(), color, model, tplId);
                    // A draft without template data gets a new TplBean so the setters below have a
                    // target.
                    if (value.getTpl() == null) {
                        value.setTpl(new FetchDraftData.DraftData.TplBean());
                    }
                    value.getTpl().setColor(color);
                    value.getTpl().setModel(model);
                    value.getTpl().setId(tplId);
                    // Recomputed only after color, model and id are set, since the duration is
                    // calculated from the updated draft.
                    value.setExpected_du(DurationUtils.calculateExpectedDuration(value));
                    DraftDataLiveData.getInstance().setDraftDataValue(value);
                }
                return true;
            }

            @Override
            public void onResult(Object o) {
                if (callback != null) {
                    // Receives the true returned by doInBackground.
                    callback.onComplete((Boolean) o);
                }
            }
        });
    }

    public static void start(Context context, String from, long albumId, long id) {
        // These keys must match the ones onCreate reads.
        Intent intent = new Intent(context, TemplateDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("albumId", albumId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
