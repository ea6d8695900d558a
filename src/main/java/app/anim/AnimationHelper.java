/*
 * Builds scale animations that pivot on the view's center and decelerate, and produces cache keys
 * by hashing URLs with MD5. It also holds two static flags shared by every caller.
 */
package app.anim;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import app.cache.CacheKeyMapper;
import cn.lanvabex.lib.collect.utils.Md5Utils;

public final class AnimationHelper implements CacheKeyMapper {

    public static ScaleAnimation createScaleAnimation(float from, float to, long duration, long offset) {
        // Both axes use the same from and to factors around the point at half the view's own width
        // and height, so 0.8 to 1.0 grows evenly outward from 80% size.
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setStartOffset(offset);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        return animation;
    }

    public static boolean enabled;
    public static boolean visible;

    @Override
    public String hashKey(String url) {
        return Md5Utils.MD5(url);
    }
}
