/*
 * Runnable that hands the category view's videos to its adapter, then reports that the whole data
 * set changed.
 */
package cn.garbevel.lanvabex.activity.view;

final class NotifyAdapterTask
    implements java.lang.Runnable
{

	final CategoryView categoryView;

    NotifyAdapterTask(CategoryView view)
    {
        categoryView = view;
    }

    public final void run()
    {
        categoryView.adapter.setVideos(categoryView.videos);
        categoryView.adapter.notifyDataSetChanged();
    }
}
