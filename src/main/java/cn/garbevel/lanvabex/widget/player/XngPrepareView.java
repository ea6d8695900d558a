package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.component.PrepareView;

/** The player's cover and loading layer (DKPlayer's prepare view), with access to the cover image. */
public class XngPrepareView extends PrepareView {

    public XngPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getThumbView() {
        return findViewById(R.id.thumb);
    }
}
