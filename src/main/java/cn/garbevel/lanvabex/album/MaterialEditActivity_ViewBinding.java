/*
 * Connects MaterialEditActivity to its inflated layout: it fills each view field, and for
 * clickable views attaches a debounced listener object that calls the matching activity method.
 * The clickable views are also kept in this binding's own fields so unbind can detach their
 * listeners, and the activity reference is held until unbind, which clears both sides once.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.widget.CustomVideoView;
import cn.garbevel.lanvabex.album.widget.EditImageView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * 素材编辑页面的视图绑定和点击事件处理
 */
public class MaterialEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what makes a second unbind throw.
     */
    private MaterialEditActivity target;

    /**
     * Views that carry a listener, kept here so unbind can remove it; several are only clickable
     * and have no matching field on the activity.
     */
    private View bigImageView;
    private View prevView;
    private View nextView;
    private View insertView;
    private View moveDownView;
    private View videoClickView;
    private View removeView;
    private View captionView;
    private View moreView;
    private View moveUpView;

    @UiThread
    public MaterialEditActivity_ViewBinding(final MaterialEditActivity target, View source) {
        this.target = target;

        // Reused for each view that gets a listener, because the same lookup result is both cast
        // into a field and given its listener.
        View view;
        // Each required lookup throws, naming the quoted field or method, if the id is missing
        // from the layout, and castView throws when the found view is of another type, so any
        // layout change must keep these ids and types.
        target.groupVideo = Utils.castView(Utils.findRequiredView(source, R.id.groupVideo, "field 'groupVideo'"), R.id.groupVideo, "field 'groupVideo'", Group.class);
        target.tvMusicType = Utils.castView(Utils.findRequiredView(source, R.id.tv_music_type, "field 'tvMusicType'"), R.id.tv_music_type, "field 'tvMusicType'", TextView.class);
        target.tvVideoTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_video_time, "field 'tvVideoTime'"), R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
        target.rvRecycleview = Utils.castView(Utils.findRequiredView(source, R.id.rv_recycleview, "field 'rvRecycleview'"), R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
        // The description names both the field and the method because this one view is stored on
        // the activity and also dispatches clicks to previewImageClick.
        view = Utils.findRequiredView(source, R.id.iv_bigImage, "field 'ivBigImage' and method 'previewImageClick'");
        target.ivBigImage = Utils.castView(view, R.id.iv_bigImage, "field 'ivBigImage'", EditImageView.class);
        bigImageView = view;
        view.setOnClickListener(new PreviewImageClickListener(target));
        target.mExceptTimeLL = Utils.castView(Utils.findRequiredView(source, R.id.product_edit_expect_ll, "field 'mExceptTimeLL'"), R.id.product_edit_expect_ll, "field 'mExceptTimeLL'", ConstraintLayout.class);
        target.tvAlbumLength = Utils.castView(Utils.findRequiredView(source, R.id.product_edit_expect_time, "field 'tvAlbumLength'"), R.id.product_edit_expect_time, "field 'tvAlbumLength'", TextView.class);
        // One view backs a field and two methods; a view holds a single click listener, so
        // VideoClickListener runs both methods from one tap.
        view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView', method 'videoClick', and method 'click2Play'");
        target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", CustomVideoView.class);
        videoClickView = view;
        view.setOnClickListener(new VideoClickListener(target));
        target.etInput = Utils.castView(Utils.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'", EditText.class);
        target.tvFontNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_font_number, "field 'tvFontNumber'"), R.id.tv_font_number, "field 'tvFontNumber'", TextView.class);
        target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.material_nv, "field 'mNavigationBar'"), R.id.material_nv, "field 'mNavigationBar'", NavigationBar.class);
        target.ivPlay = Utils.castView(Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'"), R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        target.clRootView = Utils.castView(Utils.findRequiredView(source, R.id.clRootView, "field 'clRootView'"), R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
        target.llBottomTab = Utils.castView(Utils.findRequiredView(source, R.id.llBottomTab, "field 'llBottomTab'"), R.id.llBottomTab, "field 'llBottomTab'", LinearLayout.class);
        // Stored as found, without castView, so any view type with this id is accepted.
        target.vCaptionBg = Utils.findRequiredView(source, R.id.vCaptionBg, "field 'vCaptionBg'");
        view = Utils.findRequiredView(source, R.id.tvCaption, "field 'tvCaption' and method 'clickToEdit'");
        target.tvCaption = Utils.castView(view, R.id.tvCaption, "field 'tvCaption'", TextView.class);
        captionView = view;
        view.setOnClickListener(new CaptionClickListener(target));
        target.scorllView = Utils.castView(Utils.findRequiredView(source, R.id.scorllView, "field 'scorllView'"), R.id.scorllView, "field 'scorllView'", ScrollView.class);
        // From here on the views only dispatch clicks and are not stored on the activity; the
        // binding fields are their only reference here.
        view = Utils.findRequiredView(source, R.id.btn_pre, "method 'onPrevClick'");
        prevView = view;
        view.setOnClickListener(new PrevClickListener(target));
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        nextView = view;
        view.setOnClickListener(new NextClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_move_up, "method 'onMoveUpClick'");
        moveUpView = view;
        view.setOnClickListener(new MoveUpClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_move_down, "method 'onMoveDownClick'");
        moveDownView = view;
        view.setOnClickListener(new MoveDownClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onRemoveClick'");
        removeView = view;
        view.setOnClickListener(new RemoveClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_insert, "method 'onInsertClick'");
        insertView = view;
        view.setOnClickListener(new InsertClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMoreClick'");
        moreView = view;
        view.setOnClickListener(new MoreClickListener(target));
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Reading target into a local, then clearing the field first, keeps the activity reachable
        // for the nulling below while any repeat call hits the exception.
        MaterialEditActivity target = this.target;
        if (target == null) 
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulls the activity's view fields so the destroyed layout is no longer held through them.
        target.groupVideo = null;
        target.tvMusicType = null;
        target.tvVideoTime = null;
        target.rvRecycleview = null;
        target.ivBigImage = null;
        target.mExceptTimeLL = null;
        target.tvAlbumLength = null;
        target.videoView = null;
        target.etInput = null;
        target.tvFontNumber = null;
        target.mNavigationBar = null;
        target.ivPlay = null;
        target.clRootView = null;
        target.llBottomTab = null;
        target.vCaptionBg = null;
        target.tvCaption = null;
        target.scorllView = null;


        // Removing the listeners drops each listener's reference to the activity from the views,
        // then the binding lets go of the views themselves.
        bigImageView.setOnClickListener(null);
        bigImageView = null;
        videoClickView.setOnClickListener(null);
        videoClickView = null;
        captionView.setOnClickListener(null);
        captionView = null;
        prevView.setOnClickListener(null);
        prevView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        moveUpView.setOnClickListener(null);
        moveUpView = null;
        moveDownView.setOnClickListener(null);
        moveDownView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        insertView.setOnClickListener(null);
        insertView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
