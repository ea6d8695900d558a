/*
 * Binds the material editor's views into the activity's fields and connects ten clickable views to
 * handler methods on the activity. Every lookup is required and typed, so the constructor throws
 * if the layout lacks a view or holds one of another class. Click sources are kept in private
 * fields only so that unbind can detach their listeners. unbind clears the activity fields, then
 * the listeners, and throws if run twice. All clicks go through debounced listeners, so rapid
 * repeated taps reach the activity once.
 */
package cn.garbevel.lanvabex.produce;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.produce.widget.CustomVideoView;
import cn.garbevel.lanvabex.produce.widget.EditImageView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.R;

public class MaterialEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private MaterialEditActivity target;

    private View viewBigImage;
    private View viewVideoView;
    private View viewCaption;
    private View viewPrev;
    private View viewNext;
    private View viewMoveUp;
    private View viewMoveDown;
    private View viewRemove;
    private View viewInsert;
    private View viewMore;

    /**
     * Must run on the UI thread with source as the inflated root. Lookups run in the order shown,
     * and the first failure stops binding while leaving the earlier fields already set.
     */
    @UiThread
    public MaterialEditActivity_ViewBinding(MaterialEditActivity target, View source) {
        this.target = target;

        target.groupVideo = Utils.findRequiredViewAsType(source, 2131296979, "field 'groupVideo'", Group.class);
        target.tvMusicType = Utils.findRequiredViewAsType(source, 2131298977, "field 'tvMusicType'", TextView.class);
        target.tvVideoTime = Utils.findRequiredViewAsType(source, 2131299091, "field 'tvVideoTime'", TextView.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, 2131298241, "field 'rvRecycleview'", RecyclerView.class);
        // Views that are both fields and click sources are fetched once untyped and then cast, so
        // the same reference receives the listener.
        View view = Utils.findRequiredView(source, 2131297182, "field 'ivBigImage' and method 'previewImageClick'");
        target.ivBigImage = Utils.castView(view, 2131297182, "field 'ivBigImage'", EditImageView.class);
        viewBigImage = view;
        // The listener calls the target captured from the constructor parameter rather than the
        // field, so it does not check whether unbind ran; unbind removes the listener instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previewImageClick();
            }
        });
        target.mExceptTimeLL = Utils.findRequiredViewAsType(source, 2131298003, "field 'mExceptTimeLL'", ConstraintLayout.class);
        target.tvAlbumLength = Utils.findRequiredViewAsType(source, 2131298004, "field 'tvAlbumLength'", TextView.class);
        // One view drives two handlers, and videoClick runs before click2Play on each accepted
        // click.
        view = Utils.findRequiredView(source, 2131299188, "field 'videoView', method 'videoClick', and method 'click2Play'");
        target.videoView = Utils.castView(view, 2131299188, "field 'videoView'", CustomVideoView.class);
        viewVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.videoClick();
                target.click2Play();
            }
        });
        // This id comes from an R class of another package rather than a numeric literal, and the
        // view must still exist in this layout.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvFontNumber = Utils.findRequiredViewAsType(source, 2131298905, "field 'tvFontNumber'", TextView.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, 2131297584, "field 'mNavigationBar'", NavigationBar.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, 2131297160, "field 'ivPlay'", ImageView.class);
        target.clRootView = Utils.findRequiredViewAsType(source, 2131296681, "field 'clRootView'", ConstraintLayout.class);
        target.llBottomTab = Utils.findRequiredViewAsType(source, 2131297405, "field 'llBottomTab'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view class is accepted here.
        target.vCaptionBg = Utils.findRequiredView(source, 2131299122, "field 'vCaptionBg'");
        view = Utils.findRequiredView(source, 2131298781, "field 'tvCaption' and method 'clickToEdit'");
        target.tvCaption = Utils.castView(view, 2131298781, "field 'tvCaption'", TextView.class);
        viewCaption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToEdit();
            }
        });
        // The click sources that follow fill no activity field; only the private view references
        // keep them for unbind.
        target.scorllView = Utils.findRequiredViewAsType(source, 2131298255, "field 'scorllView'", ScrollView.class);
        view = Utils.findRequiredView(source, 2131296619, "method 'onPrevClick'");
        viewPrev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrevClick();
            }
        });
        view = Utils.findRequiredView(source, 2131296616, "method 'onNextClick'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, 2131298971, "method 'onMoveUpClick'");
        viewMoveUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoveUpClick();
            }
        });
        view = Utils.findRequiredView(source, 2131298970, "method 'onMoveDownClick'");
        viewMoveDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoveDownClick();
            }
        });
        view = Utils.findRequiredView(source, 2131299023, "method 'onRemoveClick'");
        viewRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveClick();
            }
        });
        view = Utils.findRequiredView(source, 2131298929, "method 'onInsertClick'");
        viewInsert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInsertClick();
            }
        });
        view = Utils.findRequiredView(source, 2131298968, "method 'onMoreClick'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialEditActivity target = this.target;
        // The target is read into a local and the field is cleared first, so a second call throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Each stored click source loses its listener, which drops the listener's reference to the
        // target.
        viewBigImage.setOnClickListener(null);
        viewBigImage = null;
        viewVideoView.setOnClickListener(null);
        viewVideoView = null;
        viewCaption.setOnClickListener(null);
        viewCaption = null;
        viewPrev.setOnClickListener(null);
        viewPrev = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewMoveUp.setOnClickListener(null);
        viewMoveUp = null;
        viewMoveDown.setOnClickListener(null);
        viewMoveDown = null;
        viewRemove.setOnClickListener(null);
        viewRemove = null;
        viewInsert.setOnClickListener(null);
        viewInsert = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
