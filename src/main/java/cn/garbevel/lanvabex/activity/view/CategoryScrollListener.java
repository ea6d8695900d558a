/*
 * Scroll listener for a CategoryView's list. Glide image loading pauses while the list is dragged
 * or settling and resumes once it goes idle, when CategoryView.loadMoreIfAtBottom is also called.
 * Each scroll step sets the view's detached flag when that step moved toward the top.
 */
package cn.garbevel.lanvabex.activity.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseApplication;

import com.bumptech.glide.Glide;

final class CategoryScrollListener
    extends RecyclerView.OnScrollListener
{

	final CategoryView categoryView;

    CategoryScrollListener(CategoryView view)
    {
        super();
        categoryView = view;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
    {
    	super.onScrollStateChanged(recyclerView, newState);
        // 0, 1 and 2 are RecyclerView's idle, dragging and settling states; any other value
        // changes nothing.
        if (newState == 0) {
            Glide.with(BaseApplication.getInstance()).resumeRequests();
            CategoryView.loadMoreIfAtBottom(categoryView);
        }
    	else if (newState == 1 || newState == 2) {
            Glide.with(BaseApplication.getInstance()).pauseRequests();
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        // A step with dy of zero, such as a horizontal-only scroll, clears the flag.
        if(dy < 0)
			categoryView.detached = true;
        else
        	categoryView.detached = false;
    }
}
