/*
 * Overlay layout that pops a favour image at a touch point and animates it away. showFavor places
 * one reused ImageView so that it is centred horizontally on the touch with its bottom edge at the
 * touch. animateFavor then runs a combined animation set, and its end listener calls hideFavor,
 * which removes the image again.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.anim.AnimationHelper;

import cn.garbevel.lanvabex.basicbussiness.R;

import java.util.Random;

public class FavorView extends RelativeLayout {

    /**
     * Side length in pixels of the image's layout params, also used to centre the image on the
     * touch.
     */
    private int favorSize = 330;
    /**
     * Rotation choices in degrees; one is picked at random for each tap.
     */
    private int[] favorOffsets = {-30, 0, 30};
    private ImageView favorImage;

    public FavorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The steps overlap in time. A 0 ms rotation comes first, then a fade in over the first 100 ms
     * alongside the helper's 2-to-1 scale. From 300 ms, a fade out and a 400 pixel rise each run
     * for 500 ms alongside the 1-to-1.8 scale, so the alpha and move steps end at 800 ms.
     */
    private void animateFavor(ImageView targetImage) {
        AnimationSet set = new AnimationSet(true);
        Random random = new Random();
        int angle = favorOffsets[random.nextInt(3)];

        RotateAnimation rotateAnimation = new RotateAnimation(0, angle,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(0);
        set.addAnimation(rotateAnimation);

        Animation scaleAnimation1 = AnimationHelper.createScaleAnimation(2, 1, 100, 0);
        set.addAnimation(scaleAnimation1);

        Animation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(100);
        alphaAnimation1.setStartOffset(0);
        set.addAnimation(alphaAnimation1);

        Animation scaleAnimation2 = AnimationHelper.createScaleAnimation(1, 1.8f, 500, 300);
        set.addAnimation(scaleAnimation2);

        Animation alphaAnimation2 = new AlphaAnimation(1, 0);
        alphaAnimation2.setDuration(500);
        alphaAnimation2.setStartOffset(300);
        set.addAnimation(alphaAnimation2);

        Animation translateAnimation = new TranslateAnimation(0, 0, 0, -400);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setStartOffset(300);
        set.addAnimation(translateAnimation);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) { hideFavor(); }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
        targetImage.startAnimation(set);
    }

    public void showFavor(MotionEvent event) {
        try {
            if (favorImage == null) {
                favorImage = new ImageView(getContext());
            }
            favorImage.setImageResource(R.drawable.player_list_detail_favor);
            // The same ImageView is added on every call. If it is still attached from an earlier
            // tap, addView throws and the catch below drops this tap without notice.
            addView(favorImage);
            LayoutParams params = new LayoutParams(favorSize, favorSize);
            // Example: a touch at (500, 900) gives margins of 500 - 165 = 335 and 900 - 330 = 570,
            // putting the image's bottom centre on the touch.
            params.leftMargin = (int) event.getX() - favorSize / 2;
            params.topMargin = (int) event.getY() - favorSize;
            favorImage.setLayoutParams(params);
            animateFavor(favorImage);
        } catch (Exception e) {
        }
    }

    public void hideFavor() {
        try {
            if (favorImage != null) {
                // The removal is posted so that it runs after the animation callback returns, not
                // during it.
                new Handler().post(() -> removeView(favorImage));
            }
        } catch (Exception e) {
        }
    }

}
