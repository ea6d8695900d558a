/*
 * Connects ProductSubmitFragment to its layout and undoes that connection in unbind. The
 * constructor looks up each view by id under the given root, casts it and stores it in a fragment
 * field. For the seven clickable views it attaches a click listener that calls one of the
 * fragment's handlers, and it keeps each of those views here so unbind can detach the listener.
 * Three separate views all call onCoverClick. unbind may run only once per binding, and a second
 * call throws.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.widget.ProductMainItem;
import cn.garbevel.lanvabex.widget.TopTipWidget;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductSubmitFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. It is set in the constructor and nulled by unbind, and that
     * null is how a repeated unbind is detected.
     */
    private ProductSubmitFragment target;
    /**
     * Each view with a click listener is kept so unbind can detach it. The preview, edit and
     * save-draft views exist only here, since the fragment has no field for them.
     */
    private View viewCoverImage;
    private View viewSubmitBtn;
    private View viewTopicTag;
    private View viewTopicCleanTag;
    private View viewCoverPreview;
    private View viewCoverEdit;
    private View viewSaveDraft;

    @UiThread
    public ProductSubmitFragment_ViewBinding(ProductSubmitFragment productSubmitFragment, View view) {
        this.target = productSubmitFragment;
        // In ButterKnife, findRequiredViewAsType throws IllegalStateException, naming the field in
        // its message, if the id is absent from the tree or the view has another type. A layout
        // that lacks an element therefore fails at bind time instead of later as a null field.
        productSubmitFragment.mNavigationBar = Utils.findRequiredViewAsType(view, 2131298055, "field 'mNavigationBar'", NavigationBar.class);
        // The view is looked up once and used both for the field and for the listener, so both
        // refer to the same instance. The description names both uses so an error message points
        // at each.
        View a2 = Utils.findRequiredView(view, 2131298054, "field 'mCoverImageView' and method 'onCoverClick'");
        productSubmitFragment.mCoverImageView = Utils.castView(a2, 2131298054, "field 'mCoverImageView'", ImageView.class);
        this.viewCoverImage = a2;
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not run the
        // handler twice.
        a2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubmitFragment.onCoverClick();
            }
        });
        productSubmitFragment.mTitleEt = Utils.findRequiredViewAsType(view, 2131298059, "field 'mTitleEt'", EditText.class);
        productSubmitFragment.mProductStoryItem = Utils.findRequiredViewAsType(view, 2131298058, "field 'mProductStoryItem'", ProductMainItem.class);
        productSubmitFragment.mProductAuthorItem = Utils.findRequiredViewAsType(view, 2131298051, "field 'mProductAuthorItem'", ProductMainItem.class);
        productSubmitFragment.mProductRangeItem = Utils.findRequiredViewAsType(view, 2131298056, "field 'mProductRangeItem'", ProductMainItem.class);
        productSubmitFragment.mRootView = Utils.findRequiredViewAsType(view, 2131298057, "field 'mRootView'", ConstraintLayout.class);
        productSubmitFragment.mTopTipWidget = Utils.findRequiredViewAsType(view, 2131298067, "field 'mTopTipWidget'", TopTipWidget.class);
        // The submit handler is the only one here that receives the clicked view. The others take
        // no argument.
        View a3 = Utils.findRequiredView(view, 2131298019, "field 'mSubmitBtn' and method 'onSubmitClick'");
        productSubmitFragment.mSubmitBtn = Utils.castView(a3, 2131298019, "field 'mSubmitBtn'", Button.class);
        this.viewSubmitBtn = a3;
        a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubmitFragment.onSubmitClick(view);
            }
        });
        View a4 = Utils.findRequiredView(view, 2131298554, "field 'mTopicTagTv' and method 'onTopicTagClick'");
        productSubmitFragment.mTopicTagTv = Utils.castView(a4, 2131298554, "field 'mTopicTagTv'", TextView.class);
        this.viewTopicTag = a4;
        a4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubmitFragment.onTopicTagClick();
            }
        });
        // The fields from here to mNickHintTv are display-only: they are bound without listeners,
        // so unbind only nulls them.
        productSubmitFragment.mTopicSelectedTagTv = Utils.findRequiredViewAsType(view, 2131298553, "field 'mTopicSelectedTagTv'", TextView.class);
        View a5 = Utils.findRequiredView(view, 2131298550, "field 'mTopicCleanTagTv' and method 'onTopicCleanTagClick'");
        productSubmitFragment.mTopicCleanTagTv = Utils.castView(a5, 2131298550, "field 'mTopicCleanTagTv'", ImageView.class);
        this.viewTopicCleanTag = a5;
        a5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubmitFragment.onTopicCleanTagClick();
            }
        });
        productSubmitFragment.mTopicIconTagTv = Utils.findRequiredViewAsType(view, 2131298551, "field 'mTopicIconTagTv'", ImageView.class);
        productSubmitFragment.mTagConstraintLayout = Utils.findRequiredViewAsType(view, 2131298552, "field 'mTagConstraintLayout'", ConstraintLayout.class);
        productSubmitFragment.mNickHintTv = Utils.findRequiredViewAsType(view, 2131298016, "field 'mNickHintTv'", TextView.class);
        // No fragment field receives this view. Only its listener is set, so viewCoverPreview is
        // the one reference through which unbind can clear it.
        View a6 = Utils.findRequiredView(view, 2131298052, "method 'onCoverClick'");
        this.viewCoverPreview = a6;
        a6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubmitFragment.onCoverClick();
            }
        });
        // This is the third view that calls onCoverClick, after the cover image and the preview. A
        // change to that handler affects taps on all three.
        View a7 = Utils.findRequiredView(view, 2131298053, "method 'onCoverClick'");
        this.viewCoverEdit = a7;
        a7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubmitFragment.onCoverClick();
            }
        });
        // The save-draft view is bound for its click alone and calls saveDraft, with no field on
        // the fragment.
        View a8 = Utils.findRequiredView(view, 2131298018, "method 'saveDraft'");
        this.viewSaveDraft = a8;
        a8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                productSubmitFragment.saveDraft();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and cleared before the fields are, so the null check sees a
        // cleared binding on any later call.
        ProductSubmitFragment productSubmitFragment = this.target;
        if (productSubmitFragment != null) {
            this.target = null;
            // Nulling the fields stops the fragment holding views after unbind. Code that reads
            // them after unbind gets null.
            productSubmitFragment.mNavigationBar = null;
            productSubmitFragment.mCoverImageView = null;
            productSubmitFragment.mTitleEt = null;
            productSubmitFragment.mProductStoryItem = null;
            productSubmitFragment.mProductAuthorItem = null;
            productSubmitFragment.mProductRangeItem = null;
            productSubmitFragment.mRootView = null;
            productSubmitFragment.mTopTipWidget = null;
            productSubmitFragment.mSubmitBtn = null;
            productSubmitFragment.mTopicTagTv = null;
            productSubmitFragment.mTopicSelectedTagTv = null;
            productSubmitFragment.mTopicCleanTagTv = null;
            productSubmitFragment.mTopicIconTagTv = null;
            productSubmitFragment.mTagConstraintLayout = null;
            productSubmitFragment.mNickHintTv = null;
            // Detaching the listeners drops the anonymous listeners, which capture the fragment,
            // from views that may still be referenced elsewhere.
            this.viewCoverImage.setOnClickListener(null);
            this.viewCoverImage = null;
            this.viewSubmitBtn.setOnClickListener(null);
            this.viewSubmitBtn = null;
            this.viewTopicTag.setOnClickListener(null);
            this.viewTopicTag = null;
            this.viewTopicCleanTag.setOnClickListener(null);
            this.viewTopicCleanTag = null;
            this.viewCoverPreview.setOnClickListener(null);
            this.viewCoverPreview = null;
            this.viewCoverEdit.setOnClickListener(null);
            this.viewCoverEdit = null;
            this.viewSaveDraft.setOnClickListener(null);
            this.viewSaveDraft = null;
            return;
        }
        // This is reached only on a second unbind. The constructor always sets target, since a
        // null fragment would fail earlier when its first field is assigned.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
