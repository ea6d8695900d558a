/*
 * Builds the bottom editing menu: a three-column grid of top-level entries, a horizontal secondary
 * list, a ratio picker and a back button. Each tap is routed to an optional MenuListener. The
 * integer menuMode is the shared state. The state-manager callback, the show and switch methods
 * and both click handlers write it, and the secondary click handler branches on it. Depending on
 * the mode, a tap opens another list, reports a disabled item, is ignored, or is forwarded with or
 * without a third-level list. Enable flags on secondary items are rewritten in place, so caption
 * flows load or keep the list first and then call updateItemEnableState.
 */
package cn.lanvabex.lib.video.edit.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.video.R;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.edit.bean.BaseInfo;
import cn.lanvabex.lib.video.edit.bean.EditMenuInfo;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack;
import cn.lanvabex.lib.video.edit.util.CaptionHelper;
import cn.lanvabex.lib.video.edit.view.MYSeekBarView;
import cn.lanvabex.lib.video.util.CommonDialog;
import cn.lanvabex.lib.video.util.ClipUtils;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTrack;

import video.editor.core.base.edit.adapter.EditMenuAdapter;
import app.video.editor.core.edit.controller.EditController;
import app.video.editor.core.edit.state.EditStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives ratio taps from its own RatioView, because the constructor registers this view as
 * that picker's listener.
 */
public class MenuView extends RelativeLayout implements
        RatioView.OnRatioSelectListener {

    private Context context;
    // 当前菜单模式
    int menuMode = 1;

    // 是否禁用三级菜单的点击事件
    int itemEnableMode = -1;

    /**
     * Grid of top-level entries. It becomes INVISIBLE rather than GONE while the ratio picker is
     * shown, so it keeps its space.
     */
    private RecyclerView mainMenuView;

    /**
     * Horizontal list whose items carry enable flags; taps on it are routed by the secondary click
     * listener built in the constructor.
     */
    private RecyclerView subMenuView;

    // 二级菜单容器
    private LinearLayout subMenuContainer;

    /**
     * Back button. It is shown with the ratio picker, and its arrow icon switches between light
     * and three-level styles through setBackButtonTheme.
     */
    private TextView subMenuBackView;
    RatioView ratioView;

    /**
     * Top-level entries built once in the constructor and handed to the main adapter;
     * setMainMenuSelected positions index into this order.
     */
    private List<BaseInfo> menuInfoList;

    private EditMenuAdapter mainMenuAdapter;
    /**
     * Secondary adapter. Only the caption_add key replaces its data; updateItemEnableState mutates
     * whatever data it currently holds.
     */
    private EditMenuAdapter subMenuAdapter;

    /**
     * Inflates view_menu into this layout, then wires the state callback, back button and ratio
     * picker, fills the main grid and installs both click routers. Both adapters exist only after
     * this returns.
     */
    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_menu, this);

        mainMenuView = rootView.findViewById(R.id.main_menu_recycleView);
        subMenuView = rootView.findViewById(R.id.sub_menu_recycleView);
        //外层二级菜单
        subMenuContainer = rootView.findViewById(R.id.linear_sub_recy);

        subMenuBackView = rootView.findViewById(R.id.tvSubmenuBack);
        final LinearLayout menuBottomLayout = rootView.findViewById(R.id.ll_menu_top);
        final LinearLayout audioBottomMenu = rootView.findViewById(R.id.ll_middle_menu);

        MYSeekBarView myChangeSeekBar = rootView.findViewById(R.id.editor_change_seek_bar);
        ratioView = rootView.findViewById(R.id.ratio_view);
        // The global state manager can push a new menuMode from outside. Each push also resets the
        // back arrow to the light icon, so a dark arrow set by switchSubMenu does not survive it.
        EditStateManager.getInstance().addMenuStateListener(
                new EditStateManager.EditMenuStateListener() {
                    @Override
                    public void menuStateChanged(int menuMode, String tagText) {
                        setMenuMode(menuMode);
                        setBackButtonTheme(false);
                    }

                    @Override
                    public void editInfoChanged(String tagText, String inPoint, String outPoint, int cutClipperIndex) {
                    }
                }
        );
        ratioView.setOnRatioSelectListener(this);
        // Back first restores the main grid and raises onMenuReset, then onBackClick, so the
        // listener sees the reset before the back event.
        subMenuBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToMainMenu();
                if (menuListener != null) {
                    menuListener.onBackClick();
                }
            }
        });
        //一级菜单
        TypedArray mainMenuIconTypedArray = context.getResources().obtainTypedArray(R.array.video_new_main_menu_icon);
        // Names and icons are paired by index, and the name array sets the count. A missing icon
        // slot yields the -1 default from getResourceId.
        String[] mainMenuNames = context.getResources().getStringArray(R.array.video_new_main_menu_name);
        List<BaseInfo> mediaInfoList = new ArrayList<>();
        for (int i = 0; i < mainMenuNames.length; i++) {
            EditMenuInfo menuInfo = new EditMenuInfo(mainMenuIconTypedArray.getResourceId(i, -1), mainMenuNames[i]);
            // Every top-level entry is tagged as menu level 1, matching the level passed to
            // onMenuNameSelected.
            menuInfo.setMenuIndex(1);
            mediaInfoList.add(menuInfo);
        }
        // Icon ids were already copied into the entries, so the TypedArray is released here and
        // not read again.
        mainMenuIconTypedArray.recycle();
        menuInfoList = mediaInfoList;
        mainMenuAdapter = new EditMenuAdapter(MenuView.this.context, mainMenuView);
        new LinearLayoutManager(MenuView.this.context, LinearLayoutManager.HORIZONTAL, false);
        // Three columns, so for example seven entries lay out as rows of 3, 3 and 1.
        mainMenuView.setLayoutManager(new GridLayoutManager(MenuView.this.context, 3));
        mainMenuView.setAdapter(mainMenuAdapter);
        mainMenuAdapter.setData(menuInfoList);
        // Top-level taps go through onMainMenuItemClick, which drops fast repeat taps before doing
        // anything.
        mainMenuAdapter.setOnItemClickListener((view, position) -> {
            onMainMenuItemClick(view, mainMenuAdapter.getItem(position));
        });
        //二级菜单
        subMenuAdapter = new EditMenuAdapter(MenuView.this.context, subMenuView);
        subMenuView.setLayoutManager(new LinearLayoutManager(MenuView.this.context, LinearLayoutManager.HORIZONTAL, false));
        subMenuView.setAdapter(subMenuAdapter);
        // Checks run in a fixed order. Audio modes 13 and 14 come first, then caption add (15) and
        // speech-to-caption, then sticker and compound modes that swallow the tap, then
        // left-facing entries. Reordering them changes which branch claims a tap.
        subMenuAdapter.setOnItemClickListener((view, position) -> {
            BaseInfo menuInfo = subMenuAdapter.getItem(position);
            // Looked up before the listener check because the last branch forwards it. A null
            // result means the tapped entry has no third-level list.
            List<BaseInfo> thirdMenuInfoList = AvatarBindingAdapter.getSubMenuInfoList(menuInfo.getName(), MenuView.this
                    .context);
            // Without a listener every secondary tap is ignored, including the mode changes that
            // follow.
            if (menuListener == null) {
                return;
            }
            // The tapped name alone can switch the mode to 13 or 14. For example, tapping the
            // dubbing entry while in caption mode 7 takes the audio branch.
            if (menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.ic_add_voice_music))) {
                menuMode = 13;
            } else if (menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.main_menu_name_dubbing))) {
                menuMode = 14;
            }
            if (menuMode == 13 || menuMode == 14) {
                // Disabled audio entries are reported instead of acted on. The boolean is true
                // when the mode is 13.
                if (menuInfo instanceof EditMenuInfo && !((EditMenuInfo) menuInfo).isEnable()) {
                    // 音乐 和 配音
                    menuListener.onDisabledItemClick(menuInfo, menuMode == 13);
                    return;
                }
                // Only the literal 音乐 entry and the record entry open a further list. Any other
                // entry in an audio mode is forwarded directly through onItemSelected.
                if (menuInfo.getName().equals("音乐") || menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.sub_menu_name_record))) {
                    // The flag is true for the record entry, so it picks the record key and false
                    // picks music.
                    boolean mediaLibraryFlag = !menuInfo.getName().equals("音乐");
                    EditStateManager.getInstance().setCurrentMenuName(menuInfo.getName());
                    switchSubMenu(mediaLibraryFlag ? "record" : "music");
                    if (menuInfo.getName().equals("音乐")) {
                        // Starts from the audio track count, so a missing timeline or zero tracks
                        // both give 0. It then counts clips on track 0, and any exception while
                        // reading that track counts as 0.
                        int clipCount = 0;
                        NvsTimeline nvsTimeline = EditController.getInstance().getTimeline();
                        if (null != nvsTimeline) {
                            clipCount = nvsTimeline.audioTrackCount();
                        }
                        if (clipCount != 0) {
                            NvsTimeline timeline = EditController.getInstance().getTimeline();
                            try {
                                NvsTrack audioTrack = timeline.getAudioTrackByIndex(0);
                                clipCount = audioTrack != null ? audioTrack.getClipCount() : 0;
                            } catch (Exception e) {
                                clipCount = 0;
                            }
                        }
                        // With no music clips, the tap is reported as a 新增 selection and returns
                        // early. With clips it falls through to onAudioTabChanged.
                        if (clipCount == 0) {
                            if (menuListener != null) {
                                menuListener.onItemSelected(null, "新增", menuInfo);
                                return;
                            }
                        }
                    } else {
                        // The listener is non-null here, so record always reports a selection
                        // under the record name and returns. This means only music with existing
                        // clips reaches onAudioTabChanged.
                        if (menuListener != null) {
                            menuListener.onItemSelected(null, MenuView.this.context.getResources().getString(R.string.sub_menu_name_record), menuInfo);
                            return;
                        }
                    }
                    if (menuListener != null) {
                        menuListener.onAudioTabChanged(menuInfo.getName().equals("音乐"));
                    }
                } else {
                    menuListener.onItemSelected(view, menuInfo.getName(), menuInfo);
                }
                return;
            }
            //如果当前点击的菜单为字幕且是四级，且不是音频以及语音转字幕，则为四级字幕
            if (menuMode == 7
                    && menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.sub_menu_name_add))) {
                menuMode = 15;
            }
            // Speech-to-caption is handled here in any mode, not only in caption modes.
            if (menuMode == 15 || menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.sub_menu_name_audio_to_caption))) {
                // For disabled caption entries, add and any other name except 语音转字幕 show a toast.
                // A disabled speech-to-caption tap returns silently.
                if (menuInfo instanceof EditMenuInfo && !((EditMenuInfo) menuInfo).isEnable()) {
                    if (menuInfo.getName().equals("新增")) {
                        ToastUtil.showToast("当前已有字幕，可以在无字幕处添加");
                    } else if (!menuInfo.getName().equals(("语音转字幕"))) {
                        ToastUtil.showToast("当前没有可操作的字幕");
                    }
                    return;
                }
                // Only add opens another list, the caption_add key. Every enabled entry in this
                // branch still reaches onItemAction afterwards.
                if (menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.sub_menu_name_add))) {
                    EditStateManager.getInstance().setCurrentMenuName(menuInfo.getName());
                    switchSubMenu("caption_add");
                }
                menuListener.onItemAction(view, menuInfo.getName(), menuInfo);
                return;
            }
            // In sticker mode 8 and compound caption mode 9, remaining secondary taps end here
            // without notifying the listener.
            if (menuMode == 9 || menuMode == 8) {
                return;
            }
            //复合样式、贴纸、水印、字幕、配音为左向菜单
            if (menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.main_menu_name_caption))
                    || menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.main_menu_name_sticker))
                    || menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.main_menu_name_water_mark))
                    || menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.main_menu_name_com_caption))
                    || menuInfo.getName().equals(MenuView.this.context.getResources().getString(R.string.main_menu_name_dubbing))
                    || thirdMenuInfoList == null) {
                // The list may be null here, since a missing third-level list is one of the
                // conditions for this call.
                menuListener.onItemSelectedWithList(view, menuInfo.getName(), menuInfo, thirdMenuInfoList);
                return;
            }
            menuInfo.getName();
        });
    }

    /**
     * Sets ratio mode 3 and shows the picker. Unlike the ratio path in onMainMenuItemClick, no
     * listener call is made.
     */
    public void showRatioMenu() {
        menuMode = 3;
        showRatioView();
    }

    /**
     * Hiding the grid as INVISIBLE keeps the menu's height while the picker takes its place. The
     * back button is shown whether or not ratioView exists.
     */
    public void showRatioView() {
        if (ratioView != null) {
            mainMenuView.setVisibility(View.INVISIBLE);
            ratioView.setVisibility(View.VISIBLE);
        }
        subMenuBackView.setVisibility(View.VISIBLE);
    }

    /**
     * Mode -1 marks the top level, the same value switchSubMenu sets for the video key. The
     * listener is told before any view changes and before the back arrow resets to light.
     */
    public void resetToMainMenu() {
        menuMode = -1;
        if (menuListener != null) {
            menuListener.onMenuReset();
        }
        subMenuBackView.setVisibility(GONE);
        ratioView.setVisibility(View.GONE);
        mainMenuView.setVisibility(View.VISIBLE);
        subMenuContainer.setVisibility(GONE);
        setBackButtonTheme(false);
    }

    /**
     * Rewrites enable flags on the current secondary list by index, then refreshes it. Mode values
     * outside 0 to 3 leave the flags as they were, and items that are not EditMenuInfo are
     * skipped. The value is kept in itemEnableMode.
     */
    public void updateItemEnableState(int model) {
        this.itemEnableMode = model;
        List<BaseInfo> menuInfoList = subMenuAdapter.getData();
        int menuCount = menuInfoList.size();
        for (int j = 0; j < menuCount; j++) {
            BaseInfo baseMenuInfo = menuInfoList.get(j);
            if (!(baseMenuInfo instanceof EditMenuInfo)) {
                continue;
            }
            if (itemEnableMode == 2) {
                // 禁用所有状态
                ((EditMenuInfo) baseMenuInfo).setEnable(false);
            } else if (itemEnableMode == 0) {
                // 仅第一项可用
                ((EditMenuInfo) baseMenuInfo).setEnable(j == 0);
            } else if (itemEnableMode == 1) {
                // 全部可用, 排除第一项
                ((EditMenuInfo) baseMenuInfo).setEnable(j != 0);
            } else if (itemEnableMode == 3) {
                // 全部可用
                ((EditMenuInfo) baseMenuInfo).setEnable(true);
            }
            // After the mode rule, index 1 is overridden when the current menu name is 字幕. It is
            // enabled only if the caption helper holds captions or caption text. For example, mode
            // 3 with no captions enables every item except index 1.
            if (j == 1) {
                if ("字幕".equals(EditStateManager.getInstance().getCurrentMenuName())) {
                    CaptionHelper captionHelper = CaptionHelper.getInstance();
                    boolean writeCaptionEnable = !Util.isEmpty(captionHelper.getCaptionList()) || !Util.isEmpty(captionHelper.getCaptionTextList());
                    ((EditMenuInfo) baseMenuInfo).setEnable(writeCaptionEnable);
                }
            }
        }
        // Flags were changed in place on the adapter's own data, so this refresh is what makes
        // them visible.
        subMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Enters caption mode 7. It sets the light back arrow and the caption menu name, raises
     * onMenuPrepare, and then applies the enable mode the controller picks for the current
     * position.
     */
    public void showCaptionMenu() {
        AvatarBindingAdapter.getCaptionMenuInfoList(context);

        String operateType = context.getResources().getString(R.string.main_menu_name_caption);
        setBackButtonTheme(false);
        EditStateManager.getInstance().setCurrentMenuName(context.getString(R.string.main_menu_name_caption));
        menuMode = 7;

        // Playhead position, passed with mode 7 so the controller can choose which caption items
        // are usable at that point.
        long timelineDuration = EditController.getInstance().getCurrentPosition();
        if (null != menuListener) {
            menuListener.onMenuPrepare();
        }
        updateItemEnableState(EditController.getInstance().getCaptionEnableMode(timelineDuration, menuMode));
    }

    /**
     * Handles a top-level tap. It stores the name globally and reports it as level 1, picks a
     * third-level list, and then dispatches by name. Ratio, cut and theme return early.
     * Background, picture-in-picture and mode 2 forward the list, and the 字幕 entry enters caption
     * mode.
     */
    public void onMainMenuItemClick(View view, BaseInfo menuInfo) {
        // Fast repeat taps are dropped before the menu name or mode changes.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        EditStateManager.getInstance().setCurrentMenuName(menuInfo.getName());
        if (null != menuListener) {
            menuListener.onMenuNameSelected(menuInfo.getName(), 1);
        }
        List<BaseInfo> thirdMenuInfoList = AvatarBindingAdapter.getThirdMenuInfoList(menuInfo.getName(), context);
        //如果是剪辑，根据剪辑入点来更改显示类容
        if (context.getString(R.string.main_menu_name_edit).equals(menuInfo.getName())) {
            VCVideoClip selectedVCClipInfo = NewTimelineData.getInstance().getSelectedVCClipInfo();
            if (!ClipUtils.isNull(selectedVCClipInfo) && "video".equals(selectedVCClipInfo.getVideoType())) {
                if (selectedVCClipInfo.isInvalid()) {
                    thirdMenuInfoList = AvatarBindingAdapter.getInvalidClipMenuInfoList(context);
                } else {
                    thirdMenuInfoList = AvatarBindingAdapter.getThirdMenuInfoList(context.getString(R.string.main_menu_name_edit_video), context);
                }
            } else if (!ClipUtils.isNull(selectedVCClipInfo) && "image".equals(selectedVCClipInfo.getVideoType())) {
                if (selectedVCClipInfo.isInvalid()) {
                    thirdMenuInfoList = AvatarBindingAdapter.getInvalidClipMenuInfoList(context);
                }
            } else if (!ClipUtils.isNull(selectedVCClipInfo) && "holder".equals(selectedVCClipInfo.getVideoType())) {
                thirdMenuInfoList = AvatarBindingAdapter.getHolderMenuInfoList(context);
            }
        }
        // Ratio swaps the grid for the picker in mode 3 and also passes its list to the listener.
        if (menuInfo.getName().equals(context.getResources().getString(R.string.main_menu_name_ratio))) {
            //比例是三级的，处理方式为左向菜单
            menuMode = 3;
            showRatioView();
            menuListener.onItemSelectedWithList(view, menuInfo.getName(), menuInfo, thirdMenuInfoList);
            return;
        }
        // The cut entry is forwarded with its list and leaves menuMode untouched.
        if (menuInfo.getName().equals(context.getString(R.string.sub_menu_name_edit_cut))) {
            //剪辑不跳转二级菜单
            if (null != menuListener) {
                menuListener.onItemSelectedWithList(view, menuInfo.getName(), menuInfo, thirdMenuInfoList);
            }
            return;
        }

        //音频二级菜单初始化时，默认会选中音乐，此处记录一下音乐的打点
        if (menuInfo.getName().equals("音频")) {
            EventTracker.trackMusicTab();
        }

        // Theme is blocked while any track other than index 0 holds clips; null tracks are
        // skipped. For example, tracks 0 and 1 with two clips on track 1 gather two clips, so the
        // dialog shows and the theme list is never sent.
        if (menuInfo.getName().equals(context.getString(R.string.main_menu_name_theme))) {
            //点击主题按钮，存在画中画时需先删除画中画
            List<VCVideoTrack> videoTrackList = NewTimelineData.getInstance().getVideoTrackList();
            List<VCVideoClip> vcPipClipList = null;
            if (videoTrackList != null && videoTrackList.size() != 0) {
                vcPipClipList = new ArrayList<>();
                for (int i = 0; i < videoTrackList.size(); i++) {
                    VCVideoTrack pipTrack = videoTrackList.get(i);
                    if (pipTrack == null || pipTrack.getIndex() == 0) {
                        continue;
                    }
                    if (vcPipClipList.size() == 0) {
                        vcPipClipList.addAll(pipTrack.getClipInfoList());
                    } else {
                        vcPipClipList.addAll(vcPipClipList.size(), pipTrack.getClipInfoList());
                    }
                }
            }
            if (vcPipClipList != null && vcPipClipList.size() > 0) {
                // Both dialog callbacks do nothing, so the theme tap ends with the message and no
                // change to the tracks.
                ClipUtils.showDialog(getContext(), null,
                        "删除【画中画】轨道才能添加【主题】效果哦", "知道了",
                        new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v) {
                                return;
                            }

                            @Override
                            public void onNegativeClick(View v) {
                                return;
                            }
                        }
                );
                return;
            }
            if (menuListener != null) {
                menuListener.onItemSelectedWithList(view, menuInfo.getName(), menuInfo, thirdMenuInfoList);
            }
            return;
        }
        // In mode 2 any entry reaching this point is forwarded with its list. Processing still
        // continues through the name checks below.
        if (menuMode == 2) {
            if (null != menuListener) {
                menuListener.onItemSelectedWithList(view, menuInfo.getName(), menuInfo, thirdMenuInfoList);
            }
        }
        //背景 和 画中画，点击一级分类时跳转左向菜单
        if (menuInfo.getName().equals(context.getString(R.string.main_menu_name_background)) ||
                menuInfo.getName().equals(context.getString(R.string.main_menu_name_picture_in_picture))) {
            if (null != menuListener) {
                menuListener.onItemSelectedWithList(view, menuInfo.getName(), menuInfo, thirdMenuInfoList);
            }
        }
        // The literal 字幕 entry enters caption mode 7 the same way showCaptionMenu does, adding a
        // tracking event. Entries other than 字幕 change no mode in this final step.
        if (menuInfo.getName().equals("字幕")) {
            menuMode = 7;
            EventTracker.trackCaptionMenu();
            AvatarBindingAdapter.getCaptionMenuInfoList(context);
            long timelineDuration = EditController.getInstance().getCurrentPosition();
            if (null != menuListener) {
                menuListener.onMenuPrepare();
            }
            menuInfo.getName();
            updateItemEnableState(EditController.getInstance().getCaptionEnableMode(timelineDuration, menuMode));
        } else {
            if (null != thirdMenuInfoList) {
                menuInfo.getName();
            }
        }
    }

    /**
     * Only stores the value. Visibility, the back arrow and the secondary list are left as they
     * are.
     */
    public void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }

    /**
     * Enters audio mode 4 and raises onAudioMenuShown only when the audio entry has a secondary
     * list. Otherwise it returns with the mode and the menu name unchanged.
     */
    public void showAudioMenu() {
        List<BaseInfo> thirdMenuInfoList = AvatarBindingAdapter.getSubMenuInfoList(context.getResources().getString(R.string.main_menu_name_audio), context);
        if (thirdMenuInfoList == null) {
            return;
        }
        String operateType = context.getResources().getString(R.string.main_menu_name_audio);
        EditStateManager.getInstance().setCurrentMenuName(context.getString(R.string.main_menu_name_audio));

        setBackButtonTheme(false);
        menuMode = 4;
        if (menuListener != null) {
            menuListener.onAudioMenuShown();
        }
    }

    /**
     * Position indexes the top-level order built in the constructor.
     */
    public void setMainMenuSelected(int position) {
        mainMenuAdapter.setSelectedPosition(position);
    }

    public int getMenuMode() {
        return menuMode;
    }

    /**
     * True selects the three-level back icon used by the music, record and caption-add lists;
     * false selects the white arrow. The padding of 10 is in pixels.
     */
    private void setBackButtonTheme(boolean isDarkTheme) {
        if (subMenuBackView == null) {
            return;
        }
        Drawable backArrow = getResources().getDrawable(isDarkTheme ? R.drawable.ic_back_threelevel : R.drawable.icon_back_white);
        subMenuBackView.setCompoundDrawablesWithIntrinsicBounds(backArrow, null, null, null);
        subMenuBackView.setCompoundDrawablePadding(10);
    }

    /**
     * Puts the grid back in place of the picker. The back button is hidden only when the caller
     * asks, so other callers leave it visible.
     */
    public void showMainMenu(boolean fromBackButton) {
        if (ratioView != null) {
            mainMenuView.setVisibility(View.VISIBLE);
            ratioView.setVisibility(View.GONE);
        }
        if (fromBackButton) {
            subMenuBackView.setVisibility(View.GONE);
        }
    }

    public RatioView getRatioView() {
        return ratioView;
    }

    /**
     * Single receiver, null until setMenuListener runs; a new call replaces the previous one.
     */
    MenuListener menuListener;

    /**
     * Relays the picker's code unchanged. The picker has already updated its own selection before
     * calling this.
     */
    @Override
    public void onRatioSelected(int ratio) {
        if (menuListener != null) {
            menuListener.onRatioChanged(ratio);
        }
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    /**
     * Maps a key to a menuMode. The effect, music, record, sticker, image and compound caption
     * keys need a secondary list and return early with the mode unchanged if there is none.
     * Unknown keys only reset the back arrow. Only caption_add replaces the secondary adapter's
     * data.
     */
    public void switchSubMenu(String current) {
        setBackButtonTheme(false);
        switch (current) {
            case "caption": {
                AvatarBindingAdapter.getCaptionMenuInfoList(context);
                menuMode = 7;
                String operateType = context.getResources().getString(R.string.sub_menu_caption_edit);
                long timelineDuration = EditController.getInstance().getCurrentPosition();
                updateItemEnableState(EditController.getInstance().getCaptionEnableMode(timelineDuration, menuMode));
                break;
            }
            case "caption_add": {
                // The tracking event fires only when entering caption_add, not on repeat. The
                // current menu name must be non-null here because equals is called on it.
                if (!EditStateManager.getInstance().getCurrentMenuName().equals(("caption_add"))) {
                    EventTracker.trackCaptionAdd();
                }
                EditStateManager.getInstance().setCurrentMenuName(("caption_add"));
                String[] noCaptionMainMenuNames;
                // Normal icons, disabled icons and names are paired by index, with -1 where an
                // icon slot is missing.
                TypedArray noCaptionMainMenuIconTypedArray = context.getResources().obtainTypedArray(R.array.three_edit_caption_menu_icon);
                TypedArray noCaptionMainMenuDisableIconTypedArray = context.getResources().obtainTypedArray(R.array.three_edit_caption_menu_icon_disable);
                noCaptionMainMenuNames = context.getResources().getStringArray(R.array.three_edit_caption_menu_name);
                List<BaseInfo> noCaptionMainMenuInfoList = new ArrayList<>();
                for (int i = 0; i < noCaptionMainMenuNames.length; i++) {
                    EditMenuInfo menuInfo = new EditMenuInfo(noCaptionMainMenuIconTypedArray.getResourceId(i, -1), noCaptionMainMenuNames[i]);
                    menuInfo.setMenuType("字幕");
                    menuInfo.setDisableIconResId(noCaptionMainMenuDisableIconTypedArray.getResourceId(i, -1));
                    noCaptionMainMenuInfoList.add(menuInfo);
                }
                noCaptionMainMenuIconTypedArray.recycle();
                noCaptionMainMenuDisableIconTypedArray.recycle();
                subMenuAdapter.setData(noCaptionMainMenuInfoList);
                String operateType = context.getResources().getString(R.string.sub_menu_caption_add);
                setBackButtonTheme(true);
                // Enables all items (3) if the controller allows caption editing, otherwise
                // disables all (2). Because the menu name is now caption_add, the index-1 caption
                // override does not apply.
                if (EditController.getInstance().canEditCaption()) {
                    updateItemEnableState(3);
                } else {
                    updateItemEnableState(2);
                }
                // Mode 15 is set after the flags, which matches the add branch in the secondary
                // click handler.
                menuMode = 15;
                break;
            }
            case "timelineVideoFx": {
                List<BaseInfo> subMenuInfoList = AvatarBindingAdapter.getSubMenuInfoList(context.getResources().getString(R.string.sub_menu_effect_edit), context);
                if (subMenuInfoList == null) {
                    return;
                }
                menuMode = 10;
                String operateType = context.getResources().getString(R.string.sub_menu_effect_edit);
                break;
            }
            case "music": {
                List<BaseInfo> subMenuInfoList = AvatarBindingAdapter.getSubMenuInfoList(context.getResources().getString(R.string.sub_menu_audio_edit), context);
                if (subMenuInfoList == null) {
                    return;
                }
                menuMode = 13;
                String operateType = context.getResources().getString(R.string.sub_menu_audio_edit);
                setBackButtonTheme(true);
                break;
            }
            case "record": {
                List<BaseInfo> subMenuInfoList = AvatarBindingAdapter.getSubMenuInfoList(context.getResources().getString(R.string.sub_menu_record_edit), context);
                if (subMenuInfoList == null) {
                    return;
                }
                menuMode = 14;
                String operateType = context.getResources().getString(R.string.sub_menu_audio_edit);
                setBackButtonTheme(true);
                break;
            }
            case "sticker": {
                List<BaseInfo> subMenuInfoList = AvatarBindingAdapter.getSubMenuInfoList(context.getResources().getString(R.string.sub_menu_sticker_edit), context);
                if (subMenuInfoList == null) {
                    return;
                }
                menuMode = 8;
                String operateType = context.getResources().getString(R.string.sub_menu_sticker_edit);
                break;
            }
            case "image": {
                List<BaseInfo> subMenuInfoList = AvatarBindingAdapter.getSubMenuInfoList(context.getResources().getString(R.string.sub_menu_pip_edit), context);
                if (subMenuInfoList == null) {
                    return;
                }
                menuMode = 12;
                String operateType = context.getResources().getString(R.string.sub_menu_pip_edit);
                break;
            }
            case "compound_caption": {
                List<BaseInfo> subMenuInfoList = AvatarBindingAdapter.getSubMenuInfoList(context.getResources().getString(R.string.sub_menu_compound_caption_edit), context);
                if (subMenuInfoList == null) {
                    return;
                }
                menuMode = 9;
                String operateType = context.getResources().getString(R.string.sub_menu_compound_caption_edit);
                break;
            }
            // The video key returns to top-level mode -1 without changing any view.
            case "video":
                menuMode = -1;
                break;
        }
    }

    /**
     * Selections arrive in three forms: onItemSelected without a list, onItemSelectedWithList with
     * a list that may be null, and onItemAction for caption entries.
     */
    public interface MenuListener {

        void onRatioChanged(int ratio);

        // 下级菜单显示没有列表，比如注释、字幕等操作
        void onItemSelected(View targetView, String targetMenuName, BaseInfo targetMenuInfo);

        // 下级菜单是列表显示，比如背景、复合字幕、媒体库
        void onItemSelectedWithList(View targetView, String targetMenuName, BaseInfo targetMenuInfo, List<BaseInfo> thirdMenuInfoList);

        void onMenuReset();

        /**
         * isMusic is true when the disabled entry was tapped in mode 13 and false in mode 14.
         */
        void onDisabledItemClick(BaseInfo disabledItemInfo, boolean isMusic);

        /**
         * Carries the menu level; the top-level grid passes 1.
         */
        void onMenuNameSelected(String targetMenuName, int menuMode);

        void onItemAction(View targetView, String targetMenuName, BaseInfo targetMenuInfo);

        /**
         * Raised only from the music entry when the first audio track already has clips.
         */
        void onAudioTabChanged(boolean isMusicTabSeleced);

        void onBackClick();

        void onMenuPrepare();

        void onAudioMenuShown();
    }
}
