/*
 * A DKPlayer PrepareView whose only addition is getCoverView, which finds the library's thumb
 * image inside the prepare layout so callers can load a cover into it.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.component.PrepareView;

/** The creator player's cover and loading layer (DKPlayer's prepare view). */
public class XngPlayerCreatorPrepareView extends PrepareView {

    public XngPlayerCreatorPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getCoverView() {
        return findViewById(R.id.thumb);
    }
}
