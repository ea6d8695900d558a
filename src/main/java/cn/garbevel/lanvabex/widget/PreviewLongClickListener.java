package cn.garbevel.lanvabex.widget;

import android.view.View;

/** A long press on the previewed picture saves it to the phone. */
final class PreviewLongClickListener implements View.OnLongClickListener {
    final ImagePreViewActivity activity;

    PreviewLongClickListener(ImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ImagePreViewActivity.downloadImage(activity, activity.getLifecycle());
        return true;
    }
}
