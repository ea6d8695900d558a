/*
 * Keeps the font level choices of one template and which one is picked, for a list of text labels.
 * setData copies the levels and builds a parallel Boolean list of checked flags. It picks the
 * draft's level when the draft belongs to the same template id and has a level, and the first
 * level otherwise. getView shows each level's description and highlights the picked one. A tap
 * goes through FontLevelClickListener to selectLevel, which moves the pick and redraws; callers
 * then read getSelectedLevel and isUserSelected.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

import java.util.ArrayList;
import java.util.List;

public final class FontLevelAdapter extends BaseAdapter {
    private Context context;
    private long tplId;

    /**
     * Holds the picked level's getLevel value, not its description; it may be null if an item's
     * level is null.
     */
    private String selectedLevel="";
    /**
     * levels and checkedStates are parallel lists: the flag at index i belongs to the level at
     * index i.
     */
    ArrayList levels = new ArrayList();
    ArrayList checkedStates = new ArrayList();
    /**
     * 选中项是否来自用户点击或默认选中第一项
     */
    private boolean userSelected=false;

    public FontLevelAdapter(Context context) {
        this.context = context;
    }

    public final String getSelectedLevel() {
        return selectedLevel;
    }

    public final boolean isUserSelected() {
        return userSelected;
    }

    public final void setData(List<TemplateAllBean.FontLevel> fontLevels,long tplId) {
        // An empty list returns at once and keeps the previous levels, flags and selection.
        if (Util.isEmpty(fontLevels)) return;
        userSelected=false;
        this.tplId=tplId;
        levels.clear();
        levels.addAll(fontLevels);
        checkedStates.clear();
        // The draft's level applies only when its template id equals tplId and its level is
        // non-empty; that test is the same for every row. With the draft applied, userSelected
        // stays false. With the first-row default it becomes true, so isUserSelected is false only
        // when the draft chose the level. Example: levels S, M, L with a draft level M for this
        // template give flags false, true, false and selectedLevel M.
        FetchDraftData.DraftData draftData= DraftDataLiveData.getInstance().getValue();
        for (int i = 0; i < levels.size(); i++) {
            TemplateAllBean.FontLevel fontLevel = (TemplateAllBean.FontLevel) levels.get(i);
            if (null!=draftData && null!=draftData.getTpl() && draftData.getTpl().getId()==tplId &&
                    !TextUtils.isEmpty(draftData.getTpl().getFlevel())){
                if (fontLevel.getLevel().equals(draftData.getTpl().getFlevel())) {
                    checkedStates.add(true);
                }else{
                    checkedStates.add(false);
                }
                // selectedLevel takes the draft's level on every pass, even if no row matches it.
                selectedLevel=draftData.getTpl().getFlevel();
            }else if (0==i){
                //默认选中第一个等级
                checkedStates.add(true);
                selectedLevel = fontLevel.getLevel();
                userSelected=true;
            }else{
                checkedStates.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return null != this.levels ? levels.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return null != this.levels ? levels.get(i) : 0;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FontLevelHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_template_set_fontsize, null, false);
            holder = new FontLevelHolder();
            // The holder is kept as the view's tag so reused rows skip the lookup.
            holder.label = convertView.findViewById(R.id.setting_item_font_tv);
            convertView.setTag(holder);
        } else {
            holder = (FontLevelHolder) convertView.getTag();
        }
        // The label shows getDesc, while the selection records getLevel.
        holder.label.setText(((TemplateAllBean.FontLevel) levels.get(position)).getDesc());
        // Both branches set background, text color and typeface, so a reused row never keeps
        // another row's look.
        if (((Boolean) checkedStates.get(position)).booleanValue()) {
            holder.label.setBackgroundResource(R.drawable.shape_pink_fill_4dp);
            holder.label.setTextColor(Color.parseColor("#ffff2064"));
            holder.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.label.setBackgroundResource(R.drawable.shape_white_fill_4dp);
            holder.label.setTextColor(Color.parseColor("#828A99"));
            holder.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.label.setOnClickListener(new FontLevelClickListener(this, position));
        return convertView;
    }

    /**
     * Sets only the flag at levelPosition to true and copies that level's value. levelPosition
     * must be a valid index into levels.
     */
    public static void selectLevel(FontLevelAdapter fontLevelAdapter, int levelPosition) {
        fontLevelAdapter.userSelected=true;
        for (int i = 0; i < fontLevelAdapter.checkedStates.size(); i++) {
            if (i == levelPosition) {
                fontLevelAdapter.checkedStates.set(i, true);
            } else {
                fontLevelAdapter.checkedStates.set(i, false);
            }
        }
        fontLevelAdapter.selectedLevel = ((TemplateAllBean.FontLevel)  fontLevelAdapter.levels.get(levelPosition)).getLevel();
        fontLevelAdapter.notifyDataSetChanged();
    }

    static final class FontLevelHolder {
        TextView label;
    }
}
