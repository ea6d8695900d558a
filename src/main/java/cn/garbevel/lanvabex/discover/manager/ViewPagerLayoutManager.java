/*
 * A vertical LinearLayoutManager paired with a PagerSnapHelper and a scroll listener. Attaching to
 * a RecyclerView installs both: the snap helper makes each fling end on one item. When scrolling
 * turns idle, the listener asks the snap helper which view is snapped and reports that view's
 * adapter position. Detaching removes the scroll listener.
 */
package cn.garbevel.lanvabex.discover.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that snaps one full page at a time, like a pager. When a scroll settles on a page
 * the listener hears its adapter position.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /** Hears the page a scroll settled on. */
    public interface OnViewPagerListener {
        void onPageSelected(int position);
    }

    /**
     * One snap helper per manager, attached to whichever RecyclerView this manager joins.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state counts, so drags and the settling fling report nothing; with no
            // listener set, the snap lookup is skipped.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
                return;
            }
            View snapView = snapHelper.findSnapView(ViewPagerLayoutManager.this);
            // findSnapView gives null when no child is laid out, and then nothing is reported.
            if (snapView != null) {
                listener.onPageSelected(getPosition(snapView));
            }
        }
    };

    public ViewPagerLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing first keeps the listener registered once if the manager is attached to the same
        // view again; a second add would report every page twice.
        view.removeOnScrollListener(scrollListener);
        view.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(scrollListener);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }
}
