/*
 * Shows template entries in a RecyclerView, each row with a cover, title, subtitle and select
 * button, and reports taps to one TemplateClassifyListener. Each bind draws a row as chosen when
 * its template id is positive and equals the id held by DraftDataManager. A chosen row gets a
 * tinted background and a check icon, and, unless its id is 100000, orientation, caption and edit
 * hints built from the draft held by DraftDataLiveData. The click handlers are separate listener
 * classes in this package; they read the holder's adapter fields checkMode, listener and
 * templates.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import album2.BaseRecyclerAdapter;
import app.draft2.DraftDataManager;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DisplayUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllFragment;
import template.TemplateDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseRecyclerAdapter, which supplies the items field and setItems and calls bindItem and
 * createItemViewHolder for each row.
 */
public final class TemplateClassifyAdapter extends BaseRecyclerAdapter {

    /**
     * Read by each of the three setting-area click handlers.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the same list object passed to setItems. TemplateItemSelectListener passes it whole to
     * onItemSelected when a row is tapped.
     */
    List<TemplateAllBean.Tpl> templates;

    /**
     * May be null; each handler that calls it checks for null first, so taps before setListener
     * are dropped.
     */
    TemplateClassifyListener listener;
    Context context;
    LayoutInflater inflater;
    /**
     * Adapter position of the chosen row, -1 until something sets it. selectPosition writes it,
     * and bind also overwrites it whenever it draws the row that matches the draft's template id.
     */
    private int selectedPosition = -1;
    /**
     * Starts false, and nothing in this class sets it back to false once enableCheckMode has run.
     * It gates only the check-icon tap.
     */
    boolean checkMode = false;
    /**
     * When false, bind hides the top and bottom orientation hints even on the chosen row.
     */
    private boolean showTips = false;

    /**
     * Row taps map to these calls: a whole-row tap gives the position and full list, the select
     * button gives the position and template, the check icon gives nothing, and the edit hint
     * gives the template.
     */
    public interface TemplateClassifyListener {
        void onItemSelected(int index, List<TemplateAllBean.Tpl> tpls);

        void onItemClick(int index, TemplateAllBean.Tpl tpl);

        void onCheckClick();

        void onEditClick(TemplateAllBean.Tpl tpl);

    }

    /**
     * The context is kept for the dp conversions and screen width read in bind. The inflater is
     * built once for createItemViewHolder.
     */
    public TemplateClassifyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, Object data) {
        final TemplateAllBean.Tpl tpl = (TemplateAllBean.Tpl) data;
        if (holder instanceof TemplateClassifyViewHolder) {
            ((TemplateClassifyViewHolder) holder).bind(holder, position, tpl);

            final TemplateClassifyViewHolder classifyViewHolder = (TemplateClassifyViewHolder) holder;
            classifyViewHolder.checkedIcon.setOnClickListener(new TemplateCheckClickListener(classifyViewHolder));
            holder.itemView.setOnClickListener(new TemplateItemSelectListener(classifyViewHolder,position));
            classifyViewHolder.selectButton.setOnClickListener(new TemplateItemClickListener(classifyViewHolder,position,tpl));
            // The orientation and caption hints get handlers that only write a log line.
            classifyViewHolder.orientationView.setOnClickListener(new TemplateSettingAreaClickOne());
            classifyViewHolder.captionTips.setOnClickListener(new TemplateSettingAreaClickTwo());
            classifyViewHolder.editTips.setOnClickListener(new TemplateSettingAreaClickThree());
            // A view keeps a single click listener, so after this call taps on the edit hint reach
            // onEditClick with this row's template.
            classifyViewHolder.editTips.setOnClickListener(new TemplateEditClickListener(classifyViewHolder,tpl));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's root params apply.
        View root = inflater.inflate(R.layout.fragment_template_classify_item_layout, parent, false);
        return new TemplateClassifyViewHolder(root);
    }

    /**
     * Triggers a rebind of the old row and then the new one. bind chooses the chosen look from
     * DraftDataManager's template id, not from this field, so the rebinds alone decide how both
     * rows look.
     */
    public void selectPosition(int index) {
        notifyItemChanged(selectedPosition);
        selectedPosition = index;
        notifyItemChanged(selectedPosition);
    }

    /**
     * Returns the base class's list, which after setTemplates is the same object as templates.
     */
    public List<TemplateAllBean.Tpl> getItems() {
        return items;
    }

    /**
     * When Util.isEmpty reports the list empty, it is replaced by a new ArrayList before it is
     * stored. Both templates and the base items then refer to that one list.
     */
    public void setTemplates(List<TemplateAllBean.Tpl> tpls) {
        if (Util.isEmpty(tpls)) {
            tpls = new ArrayList<>();
        }
        templates = tpls;
        setItems(tpls);
    }

    public void enableCheckMode() {
        checkMode = true;
    }

    public void setListener(TemplateClassifyListener listener) {
        this.listener = listener;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    /**
     * Rebinds only the row at selectedPosition, so it is redrawn against the current
     * DraftDataManager id and DraftDataLiveData value.
     */
    public void refreshSelected() {
        notifyItemChanged(selectedPosition);
    }

    /**
     * An inner class, so bind can read context and showTips and write selectedPosition. The
     * adapter field gives the package's listener classes access to the outer instance.
     */
    final class TemplateClassifyViewHolder extends RecyclerView.ViewHolder {

        final TemplateClassifyAdapter adapter = TemplateClassifyAdapter.this;
        ImageView coverView;
        TextView titleView;
        TextView subtitleView;
        TextView setTips;
        TextView orientationView;
        TextView captionTips;
        TextView editTips;
        Button selectButton;
        ImageView checkedIcon;
        TextView topTips;
        TextView bottomTips;
        TextView bottomRightTips;
        ConstraintLayout tileArea;
        public TemplateClassifyViewHolder(View itemView) {
            super(itemView);
            ConstraintLayout rootLayout = itemView.findViewById(R.id.root_view);
            coverView = itemView.findViewById(R.id.item_iv);
            tileArea = itemView.findViewById(R.id.tile_area);


            titleView = itemView.findViewById(R.id.item_title_tv);
            subtitleView = itemView.findViewById(R.id.item_subtitle_tv);
            setTips = itemView.findViewById(R.id.template_set_tips);
            orientationView = itemView.findViewById(R.id.item_orientation);
            captionTips = itemView.findViewById(R.id.item_caption_tips);
            editTips = itemView.findViewById(R.id.item_edit_tv);

            ConstraintLayout selectLayout = itemView.findViewById(R.id.select_area);
            selectButton = itemView.findViewById(R.id.item_select_btn);
            checkedIcon = itemView.findViewById(R.id.item_checked_iv);

            topTips = itemView.findViewById(R.id.top_tips);
            bottomTips = itemView.findViewById(R.id.bottom_tips);
            bottomRightTips = itemView.findViewById(R.id.bottom_tips_right);

        }

        /**
         * Restores the plain spacing: 12dp above the title area and 8dp above the subtitle. It
         * also hides the three setting hints. Holders are recycled, so a view that was drawn as
         * chosen with 2dp and 4dp margins must be reset here.
         */
        private void applyDefaultLayout() {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tileArea.getLayoutParams();
            params.setMargins(DisplayUtils.dp2px(context, 12), DisplayUtils.dp2px(context, 12), DisplayUtils.dp2px(context, 10), 0);
            tileArea.setLayoutParams(params);

            ConstraintLayout.LayoutParams subTitleParams = (ConstraintLayout.LayoutParams) subtitleView.getLayoutParams();
            subTitleParams.setMargins(0, DisplayUtils.dp2px(context, 8), 0, 0);
            subtitleView.setLayoutParams(subTitleParams);

            orientationView.setVisibility(View.GONE);
            captionTips.setVisibility(View.GONE);
            editTips.setVisibility(View.GONE);
        }

        /**
         * Both branches set the visibility of the tips, check icon and select button explicitly,
         * because a recycled view may still show another row's state.
         */
        public void bind(final RecyclerView.ViewHolder holder, final int position, final TemplateAllBean.Tpl tpl) {

            GlideUtils.loadRoundImage(coverView, tpl.getUrl(), 8);

            titleView.setText(tpl.getTitle());
            subtitleView.setText(tpl.getTip());

            int model;

            // Ids of 0 or less never match, so when the draft has no template every row is drawn
            // plain.
            if (DraftDataManager.getInstance().getTemplateId() > 0 && DraftDataManager.getInstance().getTemplateId() == tpl.getId()) {
                selectedPosition = position;
                //已选择
                setTips.setVisibility(View.GONE);

                // Id 100000 keeps the plain spacing and shows no setting hints, even though the
                // row is chosen.
                if (tpl.getId() == 100000) {
                    applyDefaultLayout();
                } else {
                    // Tighter spacing, 2dp above the title area and 4dp above the subtitle, goes
                    // with the three hints made visible just below.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tileArea.getLayoutParams();
                    params.setMargins(DisplayUtils.dp2px(context, 12), DisplayUtils.dp2px(context, 2), DisplayUtils.dp2px(context, 10), 0);
                    tileArea.setLayoutParams(params);

                    ConstraintLayout.LayoutParams subTitleParams = (ConstraintLayout.LayoutParams) subtitleView.getLayoutParams();
                    subTitleParams.setMargins(0, DisplayUtils.dp2px(context, 4), 0, 0);
                    subtitleView.setLayoutParams(subTitleParams);

                    orientationView.setVisibility(View.VISIBLE);
                    captionTips.setVisibility(View.VISIBLE);
                    editTips.setVisibility(View.VISIBLE);
                }

                holder.itemView.setBackgroundColor(Color.parseColor("#fff7f9ff"));
                selectButton.setVisibility(View.GONE);
                checkedIcon.setVisibility(View.VISIBLE);
                if (showTips) {
                    if (tpl.getId() == 100000) {
                        topTips.setVisibility(View.GONE);
                        bottomTips.setVisibility(View.GONE);
                        bottomRightTips.setVisibility(View.GONE);
                    } else {
                        // A width of 640 or less moves the hint text into bottomRightTips instead
                        // of bottomTips.
                        int screenWidth = ScreenUtils.getScreenWidth(context);
                        boolean smallWidth = screenWidth <= 640;
                        FetchDraftData.DraftData loadDraft = DraftDataLiveData.getInstance().getValue();

                        if (loadDraft == null || loadDraft.getTpl() == null) {
                            topTips.setVisibility(View.GONE);
                            bottomTips.setVisibility(View.GONE);
                            bottomRightTips.setVisibility(View.GONE);
                        } else if (loadDraft.getTpl().getModel() == 1 && TemplateAllFragment.getModelType() == 2) {
                            boolean isModel2 = false;
                            // A null model list, or one of any size other than two, leaves
                            // isModel2 false.
                            if (tpl.getModel() != null && tpl.getModel().size() == 2) {
                                isModel2 = true;
                            }
                            if (isModel2) {
                                topTips.setVisibility(View.GONE);

                                if (smallWidth) {
                                    bottomRightTips.setText("点击修改可以改为横版");
                                    bottomRightTips.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTips.setText("点击修改可以改为横版");
                                    bottomTips.setVisibility(View.VISIBLE);
                                }

                            } else {
                                topTips.setVisibility(View.VISIBLE);
                                bottomTips.setVisibility(View.GONE);
                                bottomRightTips.setVisibility(View.GONE);
                            }
                        } else if (loadDraft.getTpl().getModel() == 2 && TemplateAllFragment.getModelType() == 1) {
                            topTips.setVisibility(View.GONE);

                            if (smallWidth) {
                                bottomRightTips.setText("点击修改可以改为竖版");
                                bottomRightTips.setVisibility(View.VISIBLE);
                            } else {
                                bottomTips.setText("点击修改可以改为竖版");
                                bottomTips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            topTips.setVisibility(View.GONE);
                            bottomTips.setVisibility(View.GONE);
                            bottomRightTips.setVisibility(View.GONE);
                        }
                    }
                } else {
                    topTips.setVisibility(View.GONE);
                    bottomTips.setVisibility(View.GONE);
                    bottomRightTips.setVisibility(View.GONE);

                }


                // This block repeats the visibility choice made above. For ids other than 100000
                // it then fills the hints from the draft.
                if (tpl.getId() == 100000) {
                    orientationView.setVisibility(View.GONE);
                    captionTips.setVisibility(View.GONE);
                    editTips.setVisibility(View.GONE);
                } else {
                    orientationView.setVisibility(View.VISIBLE);
                    captionTips.setVisibility(View.VISIBLE);
                    editTips.setVisibility(View.VISIBLE);
                    FetchDraftData.DraftData loadDraft = DraftDataLiveData.getInstance().getValue();
                    // When the draft value is null, this block changes neither the hint texts nor
                    // the edit hint's visibility.
                    if (loadDraft != null) {
                        // Defaults to 竖版. Only a draft model of 2 gives 横版, and a draft without a
                        // tpl keeps the default.
                        String orientation = "竖版";
                        if (loadDraft.getTpl() != null) {
                            model = loadDraft.getTpl().getModel();
                            if (model == 2) {
                                orientation = "横版";
                            } else {
                                orientation = "竖版";
                            }
                        }
                        orientationView.setText(orientation);

                        FetchDraftData.DraftData.TplBean tplSet = loadDraft.getTpl();
                        // The parts are ordered colour, font level, font name, joined by spaces;
                        // the level and name descriptions come from TemplateDataManager for this
                        // template. Example: colour red, level large, name Song gives "red large
                        // Song". Colour alone gives "red字幕". Level and name without a colour give
                        // "large Song".
                        String allText = "";
                        if (tplSet != null) {
                            String colorId = tplSet.getColor();

                            String fontLevelText = "";
                            if (!TextUtils.isEmpty(tplSet.getFlevel())) {
                                fontLevelText = TemplateDataManager.getFontLevelDesc(tpl, tplSet.getFlevel());
                            }
                            if (!TextUtils.isEmpty(fontLevelText)) {
                                allText = allText + fontLevelText;
                            }

                            String fontNameText = "";
                            if (!TextUtils.isEmpty(tplSet.getFname())) {
                                fontNameText = TemplateDataManager.getFontStyleName(tpl, tplSet.getFname());
                            }
                            if (!TextUtils.isEmpty(fontNameText)) {
                                if (!TextUtils.isEmpty(allText)) {
                                    allText = allText + " " + fontNameText;
                                } else {
                                    allText = allText + fontNameText;
                                }
                            }

                            String colorName = TemplateDataManager.getColorName(tpl, colorId);
                            if (!TextUtils.isEmpty(colorName)) {
                                if (!TextUtils.isEmpty(allText)) {
                                    allText = colorName + " " + allText;
                                } else {
                                    allText = colorName + "字幕";
                                }
                            }
                        }
                        // An empty result hides the caption hint, which overrides the VISIBLE set
                        // a few lines earlier.
                        if (!TextUtils.isEmpty(allText)) {
                            captionTips.setText(allText);
                            captionTips.setVisibility(View.VISIBLE);
                        } else {
                            captionTips.setVisibility(View.GONE);
                        }
                        // && binds tighter than ||, so any colours, or any models, make the edit
                        // hint visible.
                        if (tpl.getColors() != null && tpl.getColors().size() > 0 || (tpl.getModel() != null && tpl.getModel().size() > 0)) {
                            editTips.setVisibility(View.VISIBLE);
                        } else {
                            editTips.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Only the first label is read. A null label, null text or empty text hides
                // setTips.
                applyDefaultLayout();
                if (tpl.getLabels() != null && tpl.getLabels().size() > 0) {
                    if (tpl.getLabels().get(0) != null && tpl.getLabels().get(0).getLabel_desc() != null && !tpl.getLabels().get(0).getLabel_desc().equals("")) {
                        setTips.setVisibility(View.VISIBLE);
                        setTips.setText(tpl.getLabels().get(0).getLabel_desc());
                    } else {
                        setTips.setVisibility(View.GONE);
                    }
                } else {
                    setTips.setVisibility(View.GONE);
                }

                holder.itemView.setBackgroundColor(Color.parseColor("#ffffffff"));
                selectButton.setVisibility(View.VISIBLE);

                // INVISIBLE, unlike GONE, still takes up its space in the layout.
                checkedIcon.setVisibility(View.INVISIBLE);

                topTips.setVisibility(View.GONE);
                bottomTips.setVisibility(View.GONE);
                bottomRightTips.setVisibility(View.GONE);

            }
        }
    }
}
