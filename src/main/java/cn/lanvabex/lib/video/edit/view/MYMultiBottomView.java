/*
 * Runs a bottom panel with a caption text field, a tab bar and a non-swipeable pager of fragments
 * for multi-tab editing such as captions. show fills the field, builds the tabs, attaches an
 * adapter over the given fragments and slides the panel in with the keyboard. hide reverses this:
 * it slides the panel out, removes each fragment, detaches the adapter and tells the timeline
 * editor editing has ended. Tab, page, confirm, touch, text and keyboard events go to small helper
 * listeners that take this view and reach its package-private fields.
 */
package cn.lanvabex.lib.video.edit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SoftKeyboardUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.video.R;
import cn.lanvabex.lib.video.view.CustomViewPager;
import cn.lanvabex.lib.video.view.TextWidthUtil;
import cn.lanvabex.lib.video.view.keyboard.KeyboardWatcher;

import com.google.android.material.tabs.TabLayout;
import com.meicam.sdk.NvsTimelineCaption;

import app.video.editor.core.edit.controller.EditController;
import app.video.editor.core.edit.state.EditStateManager;

import java.util.ArrayList;

/**
 * setFragmentManager must be called before show, since the pager adapter is built on that manager.
 */
public class MYMultiBottomView extends RelativeLayout {
    Context context;
    private RelativeLayout topMenu;
    private RelativeLayout confirmButton;
    TextView textCount;
    EditText captionInput;
    TabLayout tabLayout;
    CustomViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    ArrayList<? extends Fragment> fragments;
    OnTabChangedListener tabListener;
    OnTextConfirmListener textListener;
    OnPanelListener panelListener;
    /**
     * Set true only in show, which also sets fragments, so hide never reaches the fragment loop
     * while the list is unset.
     */
    private boolean visible;

    /**
     * Panel kind passed to show; hide treats type 3 as the one that owns the text field and clears
     * it.
     */
    int type = 0;
    int animDuration;
    int displayWidth;
    boolean captionEditing = false;
    boolean panelShown = true;
    int maxLength = 0;

    /**
     * Normal and selected text use the same color, so no tab looks selected.
     */
    final void resetTabColors() {
        if (this.tabLayout != null) {
            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#141416"));
            this.tabLayout.setTabTextColors(Color.parseColor("#ff909293"), Color.parseColor("#ff909293"));
        }
    }

    // 选中态的标签颜色
    static void highlightTabColors(MYMultiBottomView view) {
        // Selected tab gets an accent indicator and white text, the opposite of resetTabColors.
        if (view.tabLayout != null) {
            view.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF2064"));
            view.tabLayout.setTabTextColors(Color.parseColor("#ffffffff"), Color.parseColor("#ffffffff"));
        }
    }

    public MYMultiBottomView(Context context) {
        super(context);
        initView(context);

    }

    /**
     * A second call does nothing, so the fragment removal and state reset happen once per show.
     */
    public void hide() {
        xLog.e("MYMultiBottomView", ">>>>hide");
        if (!visible) {
            return;
        }
        visible = false;
        animDuration = 200;
        // Clearing the field before hiding the keyboard makes the next show start from what it is
        // given.
        if (this.type == 3) {
            captionInput.setText(null);
            SoftKeyboardUtil.hideInput(context, captionInput);
        }
        Animation exitAnimation = AnimationUtils.loadAnimation(context, R.anim.view_exit);
        setAnimation(exitAnimation);
        setVisibility(View.GONE);
        // commitNow removes each fragment at once, so none is still attached when the list is
        // cleared and the adapter dropped below.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitNow();
        }
        fragments.clear();
        viewPager.setAdapter(null);
        // Ends timeline editing and drops the selected caption, so no caption stays selected after
        // the panel closes.
        EditController.getInstance().getTimelineEditor().setEditing(false);
        EditController.getInstance().getTimelineEditor().setSelectedCaption((NvsTimelineCaption) null);
        // Except in one state, the current state is set again with argument 3.
        if (!"\u753b\u4e2d\u753b".equals(EditStateManager.getInstance().getState())) {
            EditStateManager.getInstance().setState(EditStateManager.getInstance().getState(), 3);
        }
    }

    /**
     * Hides the keyboard only when the caption field has focus and reports whether it did, so the
     * caller can tell if anything was dismissed.
     */
    public boolean hideKeyboardIfFocused() {
        boolean hadFocused = captionInput.hasFocus();
        if (hadFocused) {
            SoftKeyboardUtil.hideInput(context, captionInput);
        }
        return hadFocused;
    }

    public boolean isShowing() {
        return visible;
    }

    private void initView(final Context context) {
        this.context = context;
        // Inflated straight into this view, so the returned view is this layout itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_multi_bottom_view, this);
        confirmButton = inflate.findViewById(R.id.rl_confirm);
        textCount = inflate.findViewById(R.id.tv_textcount);
        tabLayout = inflate.findViewById(R.id.tab_layout);
        viewPager = inflate.findViewById(R.id.viewPager);
        captionInput = inflate.findViewById(R.id.et_caption_input);
        topMenu = inflate.findViewById(R.id.rl_top_menu);
        // The pager cannot be swiped; pages change only through the tabs or setCurrentItem.
        viewPager.setSlidable(false);
        tabLayout.addOnTabSelectedListener(new MultiBottomTabSelectedListener(this));
        viewPager.setOnPageChangeListener(new MultiBottomPageChangeListener(this));

        confirmButton.setOnClickListener(new MultiBottomConfirmClickListener(this));
        captionInput.setOnTouchListener(new CaptionInputTouchListener(this));

        // The custom filter runs first, then input is capped at 32 characters.
        captionInput.setFilters(new InputFilter[]{new CaptionInputFilter(this), new InputFilter.LengthFilter(32)});
        captionInput.addTextChangedListener(new CaptionTextWatcher(this));
        topMenu.setOnTouchListener(new TopMenuTouchListener(this));

        // The context must be an Activity, or this cast throws while the view is being built.
        KeyboardWatcher.observe((Activity) this.context, new MultiBottomKeyboardListener(this));


    }

    public int getType() {
        return this.type;
    }

    public MYMultiBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MYMultiBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // 以 dp 计的显示宽度交给 TextWidthUtil 处理文本
    static String fitTextToWidth(MYMultiBottomView view, String text) {
        // Turns the pixel width into dp before fitting, e.g. 1080 px at density 3 gives 360.
        float screenDensity = ScreenUtils.getScreenDensity(view.context);
        return TextWidthUtil.fitText(view.displayWidth / screenDensity, text);
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    /**
     * 显示多类型列表
     */
    public void show(String doActionName, String[] titles, ArrayList<? extends Fragment> fragments, int selectedIndex, int type, String editingContent) {
        String text;
        if (captionInput != null) {
            text = editingContent;
            // Line breaks written as "\r\n" are removed, so multi-line text shows on one line;
            // null or empty text is set unchanged.
            if (!TextUtils.isEmpty(editingContent)) {
                if (editingContent.contains("\r\n")) {
                    text = editingContent.replace("\r\n", "");
                } else {
                    text = editingContent;
                }
            }
            captionInput.setText(text);
            // Puts the cursor after the last character so typing appends.
            captionInput.setSelection(captionInput.getText().length());
        }
        // Marked visible before anything else, so a hide called during show still runs.
        this.visible = true;
        animDuration = 100;
        this.type = type;
        this.fragments = fragments;
        tabLayout.removeAllTabs();
        TabLayout.Tab tab;
        for (int i = 0; i < titles.length; i++) {
            tab = tabLayout.newTab();
            tab.setText(titles[i]);
            tabLayout.addTab(tab);
        }
        // A new adapter is built on every show, so pages always match the fragments given this
        // time.
        this.pagerAdapter = new MultiBottomPagerAdapter(this, this.fragmentManager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // notifyDataSetChanged runs after the current item is set, so the pager reloads its pages
        // at that position.
        this.viewPager.setCurrentItem(selectedIndex);
        this.pagerAdapter.notifyDataSetChanged();
        Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.view_enter);
        setAnimation(enterAnimation);
        SoftKeyboardUtil.showInput(context, captionInput);
        setVisibility(View.VISIBLE);
        // The keyboard is already requested above; one action name hides it again and returns
        // early, while two others request it again and reset the tab colors.
        if (!TextUtils.isEmpty(doActionName)) {
            if (doActionName.equals("\u6837\u5f0f")) {
                SoftKeyboardUtil.hideInput(context, captionInput);
                return;
            } else if (doActionName.equals("\u65b0\u589e") || "\u91cd\u7f16\u8f91".equals(doActionName)) {
                SoftKeyboardUtil.showInput(context, captionInput);
                resetTabColors();
            }
        }
    }

    public EditText getCaptionInput() {
        return captionInput;
    }

    public void focusInput(boolean isFocus) {
        if (isFocus && captionInput != null) {
            captionInput.requestFocus();
            SoftKeyboardUtil.showInput(context, captionInput);
        }
    }

    public void setTabListener(OnTabChangedListener listener) {
        this.tabListener = listener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setTextListener(OnTextConfirmListener listener) {
        this.textListener = listener;
    }

    public void setPanelListener(OnPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public interface OnTabChangedListener {
        void onTabChanged(int position);
    }

    public interface OnTextConfirmListener {
        void onTextConfirm(String text, boolean editMode);
    }

    public interface OnPanelListener {
        void onPanelChanged(boolean isShown, int panelHeight);
    }

}
