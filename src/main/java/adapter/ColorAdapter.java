/*
 * Keeps the color choices of one template and the flag for which one is picked, for a list that
 * shows them as labelled swatches. setData copies the colors and builds checkedStates, a Boolean
 * list that runs in step with them. It picks the current draft's color if the draft belongs to the
 * same template id, and the first color otherwise. getView draws each row from those two lists,
 * and a tap on a row's name goes through ColorClickListener to selectColor, which moves the pick,
 * records selectedColor and redraws. Callers read getSelectedColor and isUserSelected afterwards
 * to learn the choice and whether a tap made it.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DisplayUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

import java.util.ArrayList;
import java.util.List;

public final class ColorAdapter extends BaseAdapter {
    private Context context;
    private long tplId;
    /**
     * The color value of the picked row, stored without a leading '#'; getSelectedColor turns a
     * null here into an empty string.
     */
    private String selectedColor="";

    /**
     * colors and checkedStates are parallel: the flag at index i belongs to the color at index i,
     * so both must be rebuilt together.
     */
    ArrayList colors = new ArrayList();
    ArrayList checkedStates = new ArrayList();
    /**
     * 用来判断是否是用户自己点击的
     */
    private boolean userSelected=false;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    public final String getSelectedColor() {
        if (selectedColor==null) selectedColor="";
        return selectedColor;
    }

    public final boolean isUserSelected() {
        return userSelected;
    }

    public final void setData(List<TemplateAllBean.Colors> data,long tplId) {
        // An empty list returns at once and keeps the previous colors, flags, selection and
        // template id.
        if (Util.isEmpty(data)) return;
        userSelected=false;
        this.tplId=tplId;
        colors.clear();
        colors.addAll(data);
        checkedStates.clear();
        // The draft is read once; its color applies only when its template id equals tplId and its
        // color is non-empty. That test is the same for every i, so either every row is compared
        // with the draft or only row 0 is checked. Example: colors A, B, C with a draft for this
        // template whose color is B give flags false, true, false and selectedColor B; with no
        // such draft they give true, false, false and A.
        FetchDraftData.DraftData draftData= DraftDataLiveData.getInstance().getValue();
        for (int i = 0; i < colors.size(); i++) {
            TemplateAllBean.Colors color = (TemplateAllBean.Colors) colors.get(i);
            if (null!=draftData && null!=draftData.getTpl() && draftData.getTpl().getId()==tplId &&
                    !TextUtils.isEmpty(draftData.getTpl().getColor())){
                if (color.getColor_value().equals(draftData.getTpl().getColor())) {
                    checkedStates.add(true);
                }else{
                    checkedStates.add(false);
                }
                // selectedColor takes the draft's color on every pass of the draft branch, whether
                // or not any row matched it.
                selectedColor = draftData.getTpl().getColor();
            }else if (0==i){
                checkedStates.add(true);
                selectedColor = color.getColor_value();
            }else{
                checkedStates.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return null != this.colors ? colors.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return null != this.colors ? colors.get(i) : 0;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ColorHolder holder;
        if (null == convertView) {
            // Rows are inflated without a parent; a row that already exists is reused and only
            // rebound below.
            convertView = LayoutInflater.from(context).inflate(R.layout.template_setting_item, null, false);
            holder = new ColorHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.setting_item_tv);
            holder.colorView = (View) convertView.findViewById(R.id.setting_item_color_view);
            // The holder is kept as the view's tag so reused rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ColorHolder) convertView.getTag();
        }
        holder.nameView.setText(((TemplateAllBean.Colors) colors.get(position)).getColor_name());
        String color_value = ((TemplateAllBean.Colors) colors.get(position)).getColor_value();
        try {
            // The swatch's background must be a GradientDrawable, and the stored value gets a '#'
            // prefix before parsing. An unparsable value or another drawable type throws, is
            // logged, and leaves the swatch with whatever color the reused view last had.
            GradientDrawable drawable = (GradientDrawable) holder.colorView.getBackground();
            drawable.setColor(Color.parseColor('#' + color_value));
            // Adds a thin light border of 0.5 dp, converted to pixels for this screen.
            drawable.setStroke(DisplayUtils.dp2px(context, 0.5f), Color.parseColor("#EEF1F8"));
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("color parse:"), "TemplateSettingsAdapter");
        }
        // Both branches set background, text color and typeface, so a reused row never keeps the
        // look of the row it last showed.
        if (((Boolean) checkedStates.get(position)).booleanValue()) {
            holder.nameView.setBackgroundResource(R.drawable.shape_pink_fill_4dp);
            holder.nameView.setTextColor(Color.parseColor("#ffff2064"));
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.shape_white_fill_4dp);
            holder.nameView.setTextColor(Color.parseColor("#828A99"));
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A new listener is bound on each call so the tap always carries the row's current
        // position.
        holder.nameView.setOnClickListener(new ColorClickListener(this, position));
        return convertView;
    }

    /**
     * Marks the choice as the user's, sets only the flag at colorPosition to true, and copies that
     * row's color value. colorPosition must be a valid index into colors.
     */
    public static void selectColor(ColorAdapter colorAdapter, int colorPosition) {
        colorAdapter.userSelected=true;
        for (int i = 0; i < colorAdapter.checkedStates.size(); i++) {
            if (i == colorPosition) {
                colorAdapter.checkedStates.set(i, true);
            } else {
                colorAdapter.checkedStates.set(i, false);
            }
        }
        colorAdapter.selectedColor = ((TemplateAllBean.Colors) colorAdapter.colors.get(colorPosition)).getColor_value();
        colorAdapter.notifyDataSetChanged();
    }

    static final class ColorHolder {
        TextView nameView;
        View colorView;
    }
}
