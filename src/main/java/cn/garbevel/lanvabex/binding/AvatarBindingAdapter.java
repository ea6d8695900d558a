package cn.garbevel.lanvabex.binding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.common.utils.GlideUtils;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.video.edit.bean.BaseInfo;
import cn.lanvabex.lib.video.edit.bean.EditMenuInfo;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A static helper the video editor calls for: bean copies, collection checks, logging, rounded
 * backgrounds and the editor's menu lists (each item's name a string of the menu, no icon); and the
 * binding adapters of the live and wallet layouts (images, fonts, visibility, status-bar room).
 */
public final class AvatarBindingAdapter {
    private static final Gson GSON = new Gson();

    /** A copy of source as type, through its JSON form (transient engine objects are left out). */
    public static <T> T convert(Class<T> type, Object source) {
        return source == null ? null : GSON.fromJson(GSON.toJson(source), type);
    }

    public static <T> T copy(Class<T> type, T source) {
        return convert(type, source);
    }

    public static Object copy(Object source) {
        return source == null ? null : convert(source.getClass(), source);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isValidIndex(int index, Collection<?> list) {
        return list != null && index >= 0 && index < list.size();
    }

    public static boolean isIndexValid(int index, Collection<?> list) {
        return isValidIndex(index, list);
    }

    public static void logInfo(String tag, String msg) {
        xLog.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        xLog.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        xLog.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        xLog.e(tag, msg);
    }

    /** A rounded rectangle of fillColor; a stroke of strokeColor when strokeWidth > 0. */
    public static Drawable createRoundDrawable(int strokeWidth, int strokeColor, int radius, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    public static Drawable createRoundedBackground(int strokeWidth, int strokeColor, int radius, int fillColor) {
        return createRoundDrawable(strokeWidth, strokeColor, radius, fillColor);
    }

    private static List<BaseInfo> menu(Context context, boolean enabled, int... names) {
        List<BaseInfo> list = new ArrayList<>();
        for (int name : names) {
            list.add(new EditMenuInfo(0, context.getString(name), enabled));
        }
        return list;
    }

    private static boolean is(Context context, String name, int id) {
        return context.getString(id).equals(name);
    }

    /** The clip-edit items of the edit menu (for a video clip also volume); null for other menus. */
    public static List<BaseInfo> getThirdMenuInfoList(String name, Context context) {
        if (is(context, name, R.string.main_menu_name_edit_video)) {
            return menu(context, true, R.string.sub_menu_name_edit_cut, R.string.sub_menu_name_edit_divide,
                    R.string.sub_menu_name_edit_rotation, R.string.sub_menu_name_edit_volume, R.string.sub_menu_name_edit_delete);
        }
        if (is(context, name, R.string.main_menu_name_edit)) {
            return menu(context, true, R.string.sub_menu_name_edit_cut, R.string.sub_menu_name_edit_rotation,
                    R.string.sub_menu_name_edit_delete);
        }
        return null;
    }

    /** Every clip-edit item but delete disabled. */
    public static List<BaseInfo> getInvalidClipMenuInfoList(Context context) {
        List<BaseInfo> list = getThirdMenuInfoList(context.getString(R.string.main_menu_name_edit_video), context);
        for (BaseInfo info : list) {
            info.setEnable(is(context, info.getName(), R.string.sub_menu_name_edit_delete));
        }
        return list;
    }

    /** A placeholder clip: every clip-edit item disabled. */
    public static List<BaseInfo> getHolderMenuInfoList(Context context) {
        List<BaseInfo> list = getThirdMenuInfoList(context.getString(R.string.main_menu_name_edit_video), context);
        for (BaseInfo info : list) {
            info.setEnable(false);
        }
        return list;
    }

    /** The audio menu and the music, record and caption edit menus; null for menus without items. */
    public static List<BaseInfo> getSubMenuInfoList(String name, Context context) {
        if (is(context, name, R.string.main_menu_name_audio)) {
            return menu(context, true, R.string.main_menu_name_music, R.string.sub_menu_name_record);
        }
        if (is(context, name, R.string.sub_menu_audio_edit)) {
            return menu(context, true, R.string.sub_menu_audio_edit_volume, R.string.sub_menu_audio_edit_divide,
                    R.string.sub_menu_audio_edit_copy, R.string.sub_menu_audio_edit_delete, R.string.sub_menu_audio_reedit);
        }
        if (is(context, name, R.string.sub_menu_record_edit)) {
            return menu(context, true, R.string.sub_menu_audio_edit_volume, R.string.sub_menu_audio_edit_divide,
                    R.string.sub_menu_audio_edit_delete);
        }
        if (is(context, name, R.string.sub_menu_caption_edit)) {
            return menu(context, true, R.string.sub_menu_caption_edit_style, R.string.sub_menu_caption_edit_copy,
                    R.string.sub_menu_caption_edit_delete);
        }
        return null;
    }

    /** The caption menu: add, edit and audio-to-caption, with their icons from the caption menu arrays. */
    public static List<BaseInfo> getCaptionMenuInfoList(Context context) {
        String[] names = context.getResources().getStringArray(R.array.three_edit_caption_menu_name);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.three_edit_caption_menu_icon);
        List<BaseInfo> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new EditMenuInfo(icons.getResourceId(i, 0), names[i]));
        }
        icons.recycle();
        list.add(new EditMenuInfo(0, context.getString(R.string.sub_menu_name_audio_to_caption)));
        return list;
    }

    public static void loadAvatar(ImageView view, String url) {
        GlideUtils.loadCircleImage(view, url);
    }

    public static void loadImage(ImageView view, String url) {
        GlideUtils.loadImage(view, url);
    }

    /** Gone when gone is true, else invisible when invisible is true, else shown; unset values are null. */
    public static void bindVisibility(View view, Boolean gone, Boolean invisible, Boolean visible) {
        boolean show = visible == null || visible;
        view.setVisibility(Boolean.TRUE.equals(gone) ? View.GONE
                : Boolean.TRUE.equals(invisible) || !show ? View.INVISIBLE : View.VISIBLE);
    }

    /** The bar's visibility as bindVisibility, then its title and right text where set. */
    public static void bindNavigationBar(NavigationBar bar, Boolean gone, String title, String rightText) {
        bindVisibility(bar, gone, null, null);
        if (title != null) {
            bar.setTitle(title);
        }
        if (rightText != null) {
            bar.setRightText(rightText);
        }
    }

    /** The typeface of the asset at path. */
    public static void setFont(TextView view, String path) {
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), path));
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** A reserved live's button shows selected. */
    public static void bindReserved(TextView view, boolean notReserved) {
        view.setSelected(!notReserved);
    }

    public static void setStatusBarHeight(View view, int statusBarHeight) {
        AppBindingAdapter.adjustForStatusBar(view, statusBarHeight);
    }

    public static void applyStatusBarHeight(View view, int statusBarHeight) {
        AppBindingAdapter.adjustForStatusBar(view, statusBarHeight);
    }
}
