/*
 * Binds MainActivity's home layout views to its fields and attaches click listeners to the three
 * bottom buttons, then undoes both in unbind. The constructor looks up each id under the given
 * root view, and ButterKnife fails with a descriptive error naming the field or method if a view
 * is missing or has the wrong type. unbind may run only once; after that the binding is spent.
 */
package cn.garbevel.lanvabex.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind; null afterwards marks the binding as cleared.
     */
    private MainActivity activity;
    /**
     * Only views that receive listeners are kept here, so unbind can detach them; the root and
     * counter views get no listener and are reached through the activity's fields instead.
     */
    private View findBtnView;
    private View createBtnView;
    private View meBtnView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.activity = target;

        int view_resId = R.id.activity_home;
        target.mRootView = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mRootView'"), view_resId, "field 'mRootView'", ConstraintLayout.class);

        view_resId = R.id.activity_home_find;
        // The find, create and me buttons each get their own listener class, but all three call
        // the same onBottomClick with the clicked view.
        View findBtnView = Utils.findRequiredView(view, view_resId, "field 'mBottomFindBtn' and method 'onBottomClick'");
        target.mBottomFindBtn = Utils.castView(findBtnView, view_resId, "field 'mBottomFindBtn'", TextView.class);
        this.findBtnView = findBtnView;
        findBtnView.setOnClickListener(new FindButtonClickListener(target));

        view_resId = R.id.activity_home_create;
        this.createBtnView = Utils.findRequiredView(view, view_resId, "field 'mBottomCreateBtn' and method 'onBottomClick'");
        target.mBottomCreateBtn = Utils.castView(createBtnView, view_resId, "field 'mBottomCreateBtn'", TextView.class);
        this.createBtnView.setOnClickListener(new CreateButtonClickListener(target));

        view_resId = R.id.activity_home_me;
        this.meBtnView = Utils.findRequiredView(view, view_resId, "field 'mBottomMeBtn' and method 'onBottomClick'");
        target.mBottomMeBtn = Utils.castView(meBtnView, view_resId, "field 'mBottomMeBtn'", TextView.class);
        this.meBtnView.setOnClickListener(new MeButtonClickListener(target));

        view_resId = R.id.tv_me_num;
        target.mTvMeNum = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mTvMeNum'"), view_resId, "field 'mTvMeNum'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // A second call throws instead of passing silently, because the fields were already
        // nulled; removing the listeners means the views no longer reach the activity through
        // them.
        MainActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mRootView = null;
            target.mBottomFindBtn = null;
            target.mBottomCreateBtn = null;
            target.mBottomMeBtn = null;
            target.mTvMeNum = null;
            this.findBtnView.setOnClickListener(null);
            this.findBtnView = null;
            this.createBtnView.setOnClickListener(null);
            this.createBtnView = null;
            this.meBtnView.setOnClickListener(null);
            this.meBtnView = null;
        }
    }
}
