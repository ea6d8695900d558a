/*
 * Keeps the font style choices of one template and which one is picked, for a list of image tiles.
 * setData copies the styles and builds a parallel Boolean list of checked flags. It picks the
 * style whose name equals the draft's font name when the draft belongs to the same template id,
 * and falls back to the first style when nothing was checked. getView loads the checked or the
 * plain image for each tile. A tap goes through FontStyleClickListener to selectStyle, which moves
 * the pick and redraws.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

import java.util.ArrayList;
import java.util.List;

public final class FontStyleAdapter extends BaseAdapter {
    private Context context;
    private long tplId;
    /**
     * Holds the getStyle value of the picked item; unlike the other two adapters it is set only
     * from a row that is actually checked.
     */
    private String selectedStyle="";
    /**
     * styles and checkedStates are parallel lists: the flag at index i belongs to the style at
     * index i.
     */
    ArrayList styles = new ArrayList();
    ArrayList checkedStates = new ArrayList();

    /**
     * 选中项是否来自用户点击或默认选中第一项
     */
    private boolean userSelected=false;

    public FontStyleAdapter(Context context) {
        this.context = context;
    }

    public final String getSelectedStyle() {
        if (selectedStyle==null) selectedStyle="";
        return selectedStyle;
    }

    public final boolean isUserSelected() {
        return userSelected;
    }

    public final void setData(List<TemplateAllBean.FontStyle> fontStyles,long tplId) {
        // An empty list returns at once and keeps the previous styles, flags and selection.
        if (Util.isEmpty(fontStyles)) return;
        userSelected=false;
        this.tplId=tplId;
        styles.clear();
        styles.addAll(fontStyles);
        checkedStates.clear();
        // The draft's font name applies only when its template id equals tplId and its name is
        // non-empty; that test is the same for every row.
        FetchDraftData.DraftData draftData= DraftDataLiveData.getInstance().getValue();
        for (int i = 0; i < styles.size(); i++) {
            TemplateAllBean.FontStyle fontStyle = (TemplateAllBean.FontStyle) styles.get(i);
            if (null!=draftData && null!=draftData.getTpl() && draftData.getTpl().getId()==tplId &&
                    !TextUtils.isEmpty(draftData.getTpl().getFname())){
                if (fontStyle.getStyle().equals(draftData.getTpl().getFname())) {
                    checkedStates.add(true);
                    selectedStyle = fontStyle.getStyle();
                }else{
                    checkedStates.add(false);
                }
            }else if (0==i){
                //默认选中第一个字体样式
                checkedStates.add(true);
                selectedStyle = fontStyle.getStyle();
                userSelected=true;
            }else{
                checkedStates.add(false);
            }
        }
        // After the loop at least one row must be checked. styles is non-empty here, so set(0) is
        // in range. Example: styles S1, S2 with a draft font name X for this template match
        // nothing, so flags become true, false, selectedStyle becomes S1 and userSelected becomes
        // true. A draft name of S2 gives false, true and leaves userSelected false.
        if (!checkedStates.contains(true)) {
            //草稿字体样式不在当前列表中时，默认选中第一个字体样式
            checkedStates.set(0, true);
            selectedStyle = ((TemplateAllBean.FontStyle) styles.get(0)).getStyle();
            userSelected=true;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return null != this.styles ? styles.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return null != this.styles ? styles.get(i) : 0;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FontStyleHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_template_set_font_style, null, false);
            holder = new FontStyleHolder();
            // The holder is kept as the view's tag so reused tiles skip the lookup.
            holder.icon = convertView.findViewById(R.id.setting_item_font_iv);
            convertView.setTag(holder);
        } else {
            holder = (FontStyleHolder) convertView.getTag();
        }
        // A checked tile loads its checked image on a pink background and an unchecked one loads
        // its plain image on a white background, so each bind replaces the image a reused tile
        // last showed.
        if (((Boolean) checkedStates.get(position)).booleanValue()) {
            final String check_url = ((TemplateAllBean.FontStyle) styles.get(position)).getChecked_img_url();
            GlideUtils.loadImage(holder.icon, check_url);
            holder.icon.setBackgroundResource(R.drawable.shape_pink_fill_4dp);
        } else {
            String url = ((TemplateAllBean.FontStyle) styles.get(position)).getImg_url();
            GlideUtils.loadImage(holder.icon, url);
            holder.icon.setBackgroundResource(R.drawable.shape_white_fill_4dp);
        }
        // A new listener is bound on each call so the tap carries the tile's current position.
        holder.icon.setOnClickListener(new FontStyleClickListener(this, position));
        return convertView;
    }

    /**
     * Marks the choice as the user's, sets only the flag at stylePosition to true and copies that
     * style. stylePosition must be a valid index into styles.
     */
    public static void selectStyle(FontStyleAdapter fontStyleAdapter, int stylePosition) {
        fontStyleAdapter.userSelected=true;
        for (int i = 0; i < fontStyleAdapter.checkedStates.size(); i++) {
            if (i == stylePosition) {
                fontStyleAdapter.checkedStates.set(i, true);
            } else {
                fontStyleAdapter.checkedStates.set(i, false);
            }
        }
        fontStyleAdapter.selectedStyle = ((TemplateAllBean.FontStyle) fontStyleAdapter.styles.get(stylePosition)).getStyle();
        fontStyleAdapter.notifyDataSetChanged();
    }

    static final class FontStyleHolder {
        ImageView icon;
    }
}
