/*
 * Provides a menu panel built on MYBaseView, with a horizontal list of BaseInfo items, a confirm
 * icon and a top seek row. initView finds the child views and setupRecyclerView creates the
 * adapter. bindListeners uses that adapter, so it must run after setupRecyclerView. Tapping an
 * item records it as selectedInfo, then shows or hides the seek row and reset panels according to
 * menuType and the item's name, and may post a MenuEvent. An incoming event of type 1036 moves the
 * seek bar.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.edit.bean.BaseInfo;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.ui.decoration.SpaceItemDecoration;

import app.video.editor.core.menu.adapter.BaseMenuAdapter;
import app.video.editor.core.menu.adapter.MenuAdapter;
import app.video.editor.core.menu.event.MenuEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 带确定按钮的菜单
 */
public class MYWidthConfirmMenuView extends MYBaseView {
    private RecyclerView recyclerView;
    private ImageView confirmIcon;
    private LinearLayout topSeekMenu;
    private TextView resetText;
    private View resetLeftLine;


    MYSeekBarView seekBarView;
    private LinearLayout applyAllAndResetLayout;
    private LinearLayout resetLayout;
    private TextView timelineResetText;

    private ImageView applyAllIcon;
    private TextView applyAllText;

    private MenuAdapter adapter;

    /**
     * Types 1 and 4 post events and show the seek row. Types 2 and 6 only toggle the seek row. Any
     * other value hides the panels and posts type 1023.
     */
    int menuType;

    /**
     * The animation and hiding run only when the panel is shown, so repeated calls are harmless.
     * The top seek row is hidden on every call.
     */
    public void hideMenu() {
        if (shown) {
            shown = false;
            Animation exitAnim = AnimationUtils.loadAnimation(context, R.anim.view_exit);
            setAnimation(exitAnim);
            setVisibility(GONE);
            EventBus.getDefault().c(this);
        }

        topSeekMenu.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on either reset text return without doing anything, and apply-all taps match no
        // branch.
        if (id == R.id.tv_timeline_reset) {
            return;
        }
        if (id == R.id.tv_reset) {
            return;
        }
        if (id == R.id.iv_confirm) {
            hideMenu();
            // Posts event type 1024 with value 0 after the panel has closed.
            MenuEvent.post(0, 1024);
        }
    }

    public MYWidthConfirmMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MYWidthConfirmMenuView(Context context) {
        super(context);
    }

    private RelativeLayout confirmMenuLayout;


    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.width_confirm_menu_view, this);

        confirmMenuLayout = view.findViewById(R.id.rl_with_confirm_menu);
        recyclerView = view.findViewById(R.id.width_confirm_menu_recycleView);
        TextView contentText = view.findViewById(R.id.tv_content);
        confirmIcon = view.findViewById(R.id.iv_confirm);
        topSeekMenu = view.findViewById(R.id.ll_top_seek_menu);
        resetText = view.findViewById(R.id.tv_reset);
        resetLeftLine = view.findViewById(R.id.reset_left_line);
        applyAllIcon = view.findViewById(R.id.iv_apply_all);
        applyAllText = view.findViewById(R.id.tv_apply_all);
        seekBarView = view.findViewById(R.id.view_seek_bar);
        applyAllAndResetLayout = view.findViewById(R.id.ll_apply_to_all_and_reset);
        resetLayout = view.findViewById(R.id.ll_reset);
        timelineResetText = view.findViewById(R.id.tv_timeline_reset);


        // Both seek bar labels stay hidden in this menu.
        seekBarView.setStartTextVisible(false);
        seekBarView.setCurrentTextVisible(false);
    }

    BaseInfo selectedInfo;

    public BaseInfo getSelectedInfo() {
        return this.selectedInfo;
    }

    /**
     * Shows the seek row while keeping every reset control hidden.
     */
    private void showTopSeekMenu() {
        topSeekMenu.setVisibility(VISIBLE);
        resetLayout.setVisibility(GONE);
        resetText.setVisibility(GONE);
        resetLeftLine.setVisibility(GONE);

    }

    @Override
    public void setupRecyclerView() {
        // The adapter must exist before bindListeners attaches its item listener.
        adapter = new MenuAdapter(context, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Spacing values 18 and 18 are applied around each list item.
        SpaceItemDecoration decoration = new SpaceItemDecoration(18, 18);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void bindListeners() {
        confirmIcon.setOnClickListener(this);
        resetText.setOnClickListener(this);
        applyAllIcon.setOnClickListener(this);
        applyAllText.setOnClickListener(this);
        timelineResetText.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                BaseInfo info = adapter.getItem(position);
                selectedInfo = info;
                seekBarView.setTitle(info.getName());

                if (menuType == 2 || menuType == 6) {
                    // Items are matched by their display name against localized strings, so an
                    // item whose name equals the "none" string hides every panel.
                    if (getResources().getString(R.string.top_menu_no).equals(info.getName())) {
                        topSeekMenu.setVisibility(GONE);
                        applyAllAndResetLayout.setVisibility(GONE);
                        resetLayout.setVisibility(GONE);

                    } else {

                        topSeekMenu.setVisibility(VISIBLE);
                    }
                } else if (menuType == 1 || menuType == 4) {
                    if (getResources().getString(R.string.top_menu_no).equals(info.getName())) {
                        topSeekMenu.setVisibility(GONE);
                        applyAllAndResetLayout.setVisibility(GONE);
                        resetLayout.setVisibility(GONE);

                        // The "none" item posts 1046 for type 1 and 1047 for type 4, in place of
                        // the usual 1023.
                        if (menuType == 1) {
                            MenuEvent.post(info, 1046);
                        } else if (menuType == 4) {
                            MenuEvent.post(info, 1047);
                        }
                    } else if (getResources().getString(R.string.more).equals(info.getName())) {
                        // When the "more" item is the only entry or the list is empty, the panels
                        // are hidden. Type 1023 is posted in both cases.
                        if (adapter.getDataCount() <= 1) {
                            topSeekMenu.setVisibility(GONE);
                            applyAllAndResetLayout.setVisibility(GONE);
                            resetLayout.setVisibility(GONE);

                        }

                        MenuEvent.post(info, 1023);
                    } else {
                        showTopSeekMenu();

                        MenuEvent.post(info, 1023);
                    }
                } else {
                    topSeekMenu.setVisibility(GONE);
                    applyAllAndResetLayout.setVisibility(GONE);
                    resetLayout.setVisibility(GONE);

                    MenuEvent.post(info, 1023);
                }

            }
        });

        seekBarView.setListener(new MYSeekBarView.SeekBarListener() {
        });


        // Consumes every touch that reaches the panel background, so it does not pass through to
        // the views underneath.
        confirmMenuLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onMessageEvent(MenuEvent event) {
        // The base handling runs first. Type 1036 carries a fraction of the bar, e.g. 0.25 with a
        // max of 100 sets progress 25.
        super.onMessageEvent(event);

        if (event.getType() == 1036) {
            float progress = event.getValue();
            seekBarView.setProgress((int) (progress * seekBarView.getMax()));
        }
    }

    private VCVideoClip clip;

    public void setClip(VCVideoClip clip) {
        this.clip = clip;
    }
}
