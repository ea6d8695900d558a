/*
 * Lets the user set the orientation model and color for one template passed as a serializable
 * extra, then writes the choice to the current draft and opens the production screen. initData
 * reads the template and prepares the model options and the color grid. onModelSelected keeps the
 * model field in step with the highlighted option. onSubmitClick stores the model, the adapter's
 * selected color and the template id in the draft database and in the shared draft LiveData on a
 * background task.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.task.LifecycleTask;
import cn.garbevel.common.task.TaskRunner;
import cn.garbevel.common.util.CollectionUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.base.BaseActivity;
import cn.garbevel.lanvabex.db.DraftDbManager;
import cn.garbevel.lanvabex.produce.adapter.TemplateColorAdapter;
import cn.garbevel.lanvabex.produce.bean.AllTemplateBean;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.FetchDraftData;
import cn.garbevel.lanvabex.produce.util.DurationUtils;
import cn.garbevel.lanvabex.widget.NavigationBar;

import java.util.List;

public class TemplateSettingsActivity extends BaseActivity {
    @BindView(R.id.settings_color_gl)
    GridView mSettingsColorGL;
    private TemplateColorAdapter adapter;
    @BindView(R.id.model_title_tv)
    TextView mModelTitleTv;
    @BindView(R.id.port_model_tv)
    TextView mPortTv;
    @BindView(R.id.port_flag_tv)
    View mPortFlagView;
    @BindView(R.id.land_model_tv)
    TextView mLanTv;
    @BindView(R.id.lan_flag_tv)
    View mLanFlagView;
    @BindView(R.id.navi_bar)
    NavigationBar mNavigationBar;
    @BindView(R.id.color_group)
    Group mColorGroup;
    private AllTemplateBean.Tpl tpl;
    /**
     * 0 when the template lists no models, that entry's num_id when it lists one, otherwise 1 for
     * portrait or 2 for landscape.
     */
    private int model = 0;


    @OnClick
    public void onSubmitClick(View view) {
        // Returns without saving or navigating when there is no draft database.
        if (DraftDbManager.getInstance() == null)
            return;

        TaskRunner.run(TemplateSettingsActivity.this.getLifecycle(), new LifecycleTask() {
            @Override
            public void onResult(Object o) {
                // Runs after the background write whether or not a current draft existed, then
                // finishes so this screen is not returned to.
                ProductMainActivity.start(TemplateSettingsActivity.this);
                finish();
            }

            @Override
            public Object doInBackground() {

                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                if (value != null) {
                    DraftDbManager.getInstance().updateTemplate(value.getId(), adapter.getSelectedColor(),
                            model, tpl.getId());
                    if (value.getTpl() == null) {
                        value.setTpl(new FetchDraftData.DraftData.TplBean());
                    }
                    value.getTpl().setColor(adapter.getSelectedColor());
                    value.getTpl().setModel(model);
                    value.getTpl().setId(tpl.getId());
                    // Recomputed only after the template fields are updated, as the duration is
                    // derived from them.
                    value.setExpected_du(DurationUtils.calculateExpectedDuration(value));
                    DraftDataLiveData.getInstance().setDraftDataValue(value);
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_settings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The key is the class simple name, the same one start writes.
            tpl = (AllTemplateBean.Tpl) getIntent().getSerializableExtra(getClass().getSimpleName());
            getIntent().getLongExtra("albumId", 0);
            getIntent().getLongExtra("id", 0);
        }
        // Without a template the screen is left through handleBackPress before any view is
        // configured.
        if (tpl == null) {
            handleBackPress();
            return;
        }
        /*初始化模型*/
        List<AllTemplateBean.Model> models = tpl.getModel();
        // With no models the title and both options are hidden and model stays 0.
        if (CollectionUtils.isEmpty(models)) {
            mModelTitleTv.setVisibility(View.GONE);
            mPortTv.setVisibility(View.GONE);
            mLanTv.setVisibility(View.GONE);
        } else if (models.size() == 1) {
            // A single model shows only the highlighted portrait option and takes that entry's
            // num_id rather than a fixed 1.
            mLanTv.setVisibility(View.GONE);
            mPortTv.setBackgroundResource(R.drawable.shape_2affff00_16);
            mPortFlagView.setVisibility(View.VISIBLE);
            model = models.get(0).getNum_id();
        } else {
            // The earlier choice is restored only when the current draft uses this same template
            // with a model above 0; a stored 1 highlights portrait and any other value landscape.
            // Otherwise portrait is preselected with model 1.
            FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
            if (value != null && value.getTpl() != null && value.getTpl().getId() == tpl.getId() && value.getTpl().getModel() > 0) {
                if (value.getTpl().getModel() == 1) {
                    mPortTv.setBackgroundResource(R.drawable.shape_2affff00_16);
                    mPortFlagView.setVisibility(View.VISIBLE);
                } else {
                    mLanTv.setBackgroundResource(R.drawable.shape_2affff00_16);
                    mLanFlagView.setVisibility(View.VISIBLE);
                }
                model = value.getTpl().getModel();
            } else {
                mPortTv.setBackgroundResource(R.drawable.shape_2affff00_16);
                mPortFlagView.setVisibility(View.VISIBLE);
                model = 1;
            }
            // Toggling is wired only when there are several models to choose from.
            mPortTv.setOnClickListener(this::onModelSelected);
            mLanTv.setOnClickListener(this::onModelSelected);
        }

        /*初始化颜色*/
        adapter = new TemplateColorAdapter(this);
        // The adapter is attached in every case; when the template has no colors the whole color
        // group is hidden.
        mSettingsColorGL.setAdapter(adapter);
        if (CollectionUtils.isEmpty(tpl.getColors())) {
            mColorGroup.setVisibility(View.GONE);
        } else {
            adapter.setColors(tpl.getColors(), tpl.getId());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The back arrow takes the same exit path as a missing template.
        mNavigationBar.setBackClickListener(v -> handleBackPress());
    }

    private void onModelSelected(View view) {
        // Each branch highlights one option and clears the other so exactly one looks selected;
        // any other view is ignored.
        if (view == mPortTv) {
            mPortTv.setBackgroundResource(R.drawable.shape_2affff00_16);
            mPortFlagView.setVisibility(View.VISIBLE);
            mLanTv.setBackgroundResource(R.drawable.shape_rect_stroke_white);
            mLanFlagView.setVisibility(View.GONE);
            model = 1;
        } else if (view == mLanTv) {
            mLanTv.setBackgroundResource(R.drawable.shape_2affff00_16);
            mLanFlagView.setVisibility(View.VISIBLE);
            mPortTv.setBackgroundResource(R.drawable.shape_rect_stroke_white);
            mPortFlagView.setVisibility(View.GONE);
            model = 2;
        }
    }

    public static void start(Context context, AllTemplateBean.Tpl tpl, long albumId, long id) {
        Intent intent = new Intent(context, TemplateSettingsActivity.class);
        intent.putExtra(TemplateSettingsActivity.class.getSimpleName(), tpl);
        intent.putExtra("albumId", albumId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
