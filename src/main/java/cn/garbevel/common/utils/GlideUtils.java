/*
 * Wraps Glide image loading behind static helpers that check the context and view, build request
 * options (rounded corners, circle crop, rotation, clipping, blur, size caps) and hand the request
 * to Glide. Helpers that take a Context first pass it through isContextUnavailable and return
 * silently when it fails. Helpers without one load through BaseApplication.getInstance(), so their
 * requests follow the application lifecycle rather than a screen's. Most view loaders catch any
 * exception and log it with MediaLogger under TAG instead of throwing. Options that depend on a
 * single value are reused through the static optionArray cache, and the blocking bitmap methods
 * call submit().get() and return null on failure.
 */
package cn.garbevel.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.media.MediaLogger;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.garbevel.common.R;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.imgcompress.luban.Engine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.floating.CircleCropRequestOptions;

import app.glide.transform.ClipTransformation;

import transform.RotateTransformation;

public class GlideUtils
{
    private static final String TAG = "GlideUtils";

    /**
     * Key for the plain circle-crop entry in optionArray; it shares one key space with the corner
     * radii that loadRoundImage uses as keys.
     */
    private static final int CircleTAG = -1;

    /**
     * Key for the bordered-circle entry in optionArray, in the same key space as the corner radii
     * and CircleTAG.
     */
    private static final int CircleWithBorderTAG = 1001;

    /**
     * Process-wide cache of RequestOptions, filled lazily by loadRoundImage and loadCircleImage
     * and written by loadCircleImageWithBorder; entries are never removed, so one entry stays for
     * each distinct radius ever used.
     */
    static SparseArrayCompat<RequestOptions> optionArray = new SparseArrayCompat<>();

    /**
     * Guards every Context-taking helper, because Glide.with on a finishing or destroyed Activity
     * throws. Such an Activity counts as unavailable; any other non-null Context, such as the
     * application, is accepted, and only null is rejected.
     */
    public static boolean isContextUnavailable(Context context)
    {
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        else
        {
            return context == null;
        }
    }

    public static void loadRoundImage(ImageView view, Object url, int roundValue)
    {
        // Uses the application context, which passes isContextUnavailable unless getInstance()
        // returns null.
        loadRoundImage(BaseApplication.getInstance(), view, url, roundValue);
    }

    public static void loadRoundImage(Context context, ImageView view, Object url, int roundValue)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (view == null)
        {
            return;
        }
        try
        {

            // Reuses options per radius: the first call with roundValue 16 builds
            // RoundedCorners(16) with a 300x300 override and stores it, and later calls with 16
            // get that same object. The override fixes the decoded size whatever the view's size.
            RequestOptions requestOptions = optionArray.get(roundValue);
            if (requestOptions == null)
            {
                requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(roundValue)).override(300, 300);
                optionArray.put(roundValue, requestOptions);
            }

            // Glide.with(context) ties the request to that context's lifecycle, so a load started
            // from an Activity is cancelled when it is destroyed.
            Glide.with(context).load(url).placeholder(R.drawable.xng_placeholder_icon).apply(requestOptions).into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadRoundImage error:"), TAG);
        }
    }

    public static void loadClipImage(Context context, ImageView view, String url, int rotateAngle, int roundValue, float startPercent, float widthPercent, float heightPercent, float hwScale, boolean addBottom)
    {
        // Delegates with no placeholder.
        loadClipImage(context, view, null, url, rotateAngle, roundValue, startPercent, widthPercent, heightPercent, hwScale, addBottom);
    }

    @SuppressLint("CheckResult")
    public static void loadClipImage(Context context, ImageView view, Drawable placeholder, String url, int rotateAngle, int roundValue, float startPercent, float widthPercent, float heightPercent, float hwScale, boolean addBottom)
    {
        // Delegates with maxWOrH -1, which means no size cap and keeps the caller's addBottom, and
        // with no listener.
        loadClipImage(context, view, placeholder, url, rotateAngle, roundValue, startPercent, widthPercent, heightPercent, hwScale, -1, addBottom, null);
    }

    public static void loadClipImage(Context context, ImageView view, Drawable placeholder, String url, int rotateAngle, int roundValue, float startPercent, float widthPercent, float heightPercent, float hwScale, final int maxWOrH, boolean addBottom, final RequestListener listener)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (view == null)
        {
            return;
        }
        // A fresh RequestOptions mutates itself, so the return values of override and transform
        // below can be ignored.
        RequestOptions requestOptions = new RequestOptions();

        //限制大图尺寸：横向大图不加底部栏，纵向大图加底部栏
        if (maxWOrH != -1)
        {
            // With maxWOrH 2, the size is capped to Engine.MaxHorizontalSize and addBottom is
            // forced to false. Any other value except -1, such as 1, caps it to
            // Engine.MaxVerticalSize and forces addBottom to true.
            if (maxWOrH == 2)
            {
                requestOptions.override(Engine.MaxHorizontalSize.x, Engine.MaxHorizontalSize.y);
                addBottom = false;
            }
            else
            {
                requestOptions.override(Engine.MaxVerticalSize.x, Engine.MaxVerticalSize.y);
                addBottom = true;
            }
        }

        // Transformations run in the given order, so with a positive angle the image is rotated
        // before ClipTransformation crops it. ClipTransformation receives rotateAngle in both
        // branches, and a zero or negative angle skips the rotation step.
        if (rotateAngle > 0)
        {
            requestOptions.transform(new RotateTransformation(rotateAngle), new ClipTransformation(roundValue, startPercent, widthPercent, heightPercent, hwScale, addBottom, rotateAngle));
        }
        else
        {
            requestOptions.transform(new ClipTransformation(roundValue, startPercent, widthPercent, heightPercent, hwScale, addBottom, rotateAngle));
        }

        // Unlike the other view loaders, this method has no try/catch, so an exception from Glide
        // reaches the caller.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context)
                .load(url)
                .apply(requestOptions);
        // The listener and placeholder are attached only when given; with a null placeholder the
        // view is blank while the image loads.
        if (listener != null)
        {
            drawableRequestBuilder.listener(listener);
        }

        if (placeholder != null)
        {
            drawableRequestBuilder.placeholder(placeholder);
        }

        drawableRequestBuilder.into(view);
    }

    public static void loadCircleImage(ImageView view, Object url)
    {
        // There is no Context check here; the application context is always used.
        if (view == null)
        {
            return;
        }
        try
        {

            // Circle-crop options hold no parameters, so one instance stored under CircleTAG
            // serves every call.
            RequestOptions requestOptions = optionArray.get(CircleTAG);
            if (requestOptions == null)
            {
                requestOptions = RequestOptions.circleCropTransform();
                optionArray.put(CircleTAG, requestOptions);
            }

            Glide.with(BaseApplication.getInstance()).load(url)
                    .placeholder(R.drawable.xng_placeholder_circle_icon)
                    .apply(requestOptions)
                    .into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadCircleImage error:"), TAG);
        }
    }

    public static void loadCircleImageWithBorder(ImageView view, Object url, int width, int color)
    {
        if (view == null)
        {
            return;
        }
        try
        {

            // Built on every call from this call's width and color, then stored under a single
            // key.
            RequestOptions options = new RequestOptions().centerCrop();
            // DATA caches only the source bytes on disk, so the border transform is applied again
            // whenever the image is decoded from the disk cache.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideCircleBorderTransform(width, color)).diskCacheStrategy(DiskCacheStrategy.DATA);
            // The stored entry is overwritten on each call and is not read back by this method.
            optionArray.put(CircleWithBorderTAG, requestOptions);
            Glide.with(BaseApplication.getInstance()).load(url)
                    .placeholder(R.drawable.xng_placeholder_circle_icon)
                    .apply(requestOptions)
                    .into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadCircleImage error:"), TAG);
        }
    }

    public static void loadImage(ImageView view, Object url)
    {
        if (view == null)
        {
            return;
        }
        try
        {
            // Loads with the application context and the background placeholder.
            Glide.with(BaseApplication.getInstance()).load(url).placeholder(R.drawable.xng_place_holder_bg)
                    .into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadImage error:"), TAG);
        }
    }

    public static void loadImagePlayer(ImageView view, Object url)
    {
        if (view == null)
        {
            return;
        }
        try
        {
            // No placeholder is set, so the view is cleared while the image loads.
            Glide.with(BaseApplication.getInstance()).load(url).into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadImage error:"), TAG);
        }
    }

    public static void loadImage(ImageView view, String url, int defaultIcon)
    {
        if (view == null)
        {
            return;
        }
        try
        {
            // The same resource serves as placeholder and as error image, so defaultIcon stays
            // shown when url is null or the load fails.
            Glide.with(BaseApplication.getInstance()).load(url).error(defaultIcon).placeholder(defaultIcon).into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadImage error:"), TAG);
        }
    }

    public static void loadImageDefaultHolder(ImageView view, Object url)
    {
        if (view == null)
        {
            return;
        }
        try
        {
            // Same as loadImage(view, url), but with the icon placeholder instead of the
            // background one.
            Glide.with(BaseApplication.getInstance()).load(url).placeholder(R.drawable.xng_placeholder_icon)
                    .into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadImageDefaultHolder error:"), TAG);
        }
    }

    public static void loadImage(Context context, ImageView view, Object url)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (view == null)
        {
            return;
        }
        try
        {
            // Same as the application-context loadImage, but the request is bound to the given
            // context's lifecycle once it passes the availability check.
            Glide.with(context).load(url).placeholder(R.drawable.xng_place_holder_bg)
                    .into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadImage error:"), TAG);
        }
    }

    public static void loadRotateImage(Context context, ImageView view, Object url, float rotate)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (view == null)
        {
            return;
        }
        try
        {
            // The angle is passed as given, including zero or negative values, unlike
            // loadRoundRotateImage.
            Glide.with(context).load(url).transform(new RotateTransformation(rotate))
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadRotateImage error:"), TAG);
        }
    }

    public static void loadRotateImage(Context context, ImageView view, Drawable placeholder, Object url, float rotate)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (view == null)
        {
            return;
        }
        try
        {
            // The placeholder may be null, in which case nothing is shown while the image loads.
            Glide.with(context).load(url).transform(new RotateTransformation(rotate)).placeholder(placeholder)
                    .into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadRotateImage error:"), TAG);
        }
    }

    public static void loadRoundRotateImage(Context context, ImageView view, Object url, float rotate, int roundCorner)
    {
        // Defaults needCrop to false.
        loadRoundRotateImage(context, view, url, rotate, roundCorner, false);
    }

    public static void loadRoundRotateImage(Context context, ImageView view, Object url, float rotate, int roundCorner, boolean needCrop)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (view == null)
        {
            return;
        }
        try
        {
            RequestOptions requestOptions = new RequestOptions();

            // Order matters: CenterCrop first fills the target size, RoundedCorners then rounds
            // that result, and rotation comes last, so the rounded corners turn with the image.
            // Rotation is added only when rotate > 0, so negative angles are dropped.
            if (needCrop)
            {
                if (rotate > 0)
                {
                    requestOptions.transform(new CenterCrop(), new RoundedCorners(roundCorner), new RotateTransformation(rotate));
                }
                else
                {
                    requestOptions.transform(new CenterCrop(), new RoundedCorners(roundCorner));
                }
            }
            else
            {
                if (rotate > 0)
                {
                    requestOptions.transform(new RoundedCorners(roundCorner), new RotateTransformation(rotate));
                }
                else
                {
                    requestOptions.transform(new RoundedCorners(roundCorner));
                }
            }
            Glide.with(context).load(url).apply(requestOptions)
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadRoundRotateImage error:"), TAG);
        }
    }

    public static void loadRoundRotateImage(Context context, ImageView view, Object url, float rotate, int roundCorner, boolean needCrop, int override_w, int override_h)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (view == null)
        {
            return;
        }
        try
        {
            RequestOptions requestOptions = new RequestOptions();

            // A fixed decode size of override_w by override_h replaces the view's size, so
            // CenterCrop crops to these dimensions; the rest matches the overload above.
            requestOptions.override(override_w, override_h);

            if (needCrop)
            {
                if (rotate > 0)
                {
                    requestOptions.transform(new CenterCrop(), new RoundedCorners(roundCorner), new RotateTransformation(rotate));
                }
                else
                {
                    requestOptions.transform(new CenterCrop(), new RoundedCorners(roundCorner));
                }
            }
            else
            {
                if (rotate > 0)
                {
                    requestOptions.transform(new RoundedCorners(roundCorner), new RotateTransformation(rotate));
                }
                else
                {
                    requestOptions.transform(new RoundedCorners(roundCorner));
                }
            }
            Glide.with(context).load(url).apply(requestOptions)
                    .placeholder(R.drawable.xng_placeholder_icon).into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadRoundRotateImage error:"), TAG);
        }
    }

    public static void loadImageSrc(Context context, String url, RequestListener<Drawable> listener)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        // There is no target: submit() loads in the background, nothing is displayed, and the
        // result reaches the caller only through listener.
        Glide.with(context).load(url).addListener(listener).submit();
    }

    public static void loadImageWithFrost(Context context, final ImageView imageView, Object url)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (imageView == null)
        {
            return;
        }
        try
        {
            // The blur with radius 30 is applied to the bitmap before the custom target below
            // receives it.
            Glide.with(context).load(url).placeholder(R.drawable.xng_place_holder_bg)
                    .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(30)))
                    .into(new SimpleTarget<Drawable>()
                    {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
                        {
                            // getCurrent unwraps a container drawable to the one it is currently
                            // showing.
                            Drawable drawWithOutFilter = resource.getCurrent();
                            Drawable tintDrawable = DrawableCompat.wrap(drawWithOutFilter);
                            // MULTIPLY with GRAY scales each color channel by the gray level,
                            // darkening the blurred image.
                            tintDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                            imageView.setImageDrawable(tintDrawable);
                        }
                    });
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadImage error:"), TAG);
        }
    }

    public static void getBitmapForUrl(Context context, String url, SimpleTarget<Bitmap> target)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        // An empty or null url returns without any callback to target, so the caller gets no
        // result at all.
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(target);
    }

    public static Bitmap getBitmapForUrl(String url, int override_size)
    {
        // Defaults is_cache to true.
        return getBitmapForUrl(url, override_size, true);
    }

    public static Bitmap getBitmapForUrl(String url, int override_size, boolean is_cache)
    {
        if (TextUtils.isEmpty(url))
        {
            return null;
        }
        try
        {
            // Blocks until the bitmap is decoded. When is_cache is false, the memory cache is
            // skipped, and the override asks for a square bound (for example, 200 asks for
            // 200x200). Any failure is logged and null is returned, including a call on the main
            // thread, where Glide refuses get().
            return Glide.with(BaseApplication.getInstance()).asBitmap().load(url).skipMemoryCache(!is_cache).override(override_size, override_size).submit().get();
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("getBitmapForUrl error:"), TAG);
        }
        return null;
    }

    public static Bitmap clipImageToBitmap(Context context, String url, int rotateAngle, float startPercent, float widthPercent, float heightPercent, float hwScale)
    {
        if (isContextUnavailable(context))
        {
            return null;
        }
        if (TextUtils.isEmpty(url))
        {
            return null;
        }
        try
        {

            // Options start from CircleCropRequestOptions. Rotation is always added here, even for
            // a zero angle, followed by a ClipTransformation built from the four clip values only.
            RequestOptions requestOptions = new CircleCropRequestOptions();
            requestOptions.transform(new RotateTransformation(rotateAngle), new ClipTransformation(startPercent, widthPercent, heightPercent, hwScale));

            // The memory cache is skipped, so each call yields a freshly decoded bitmap; the call
            // blocks the caller's thread and returns null on failure.
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .skipMemoryCache(true)
                    .submit()
                    .get();
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("getBitmapForUrl error:"), TAG);
        }
        return null;
    }

    public static Bitmap clipImageToBitmap(Context context, Uri uri, int rotateAngle, float startPercent, float widthPercent, float heightPercent, float hwScale)
    {
        // Same as the String overload, except that there is no empty check on uri.
        if (isContextUnavailable(context))
        {
            return null;
        }
        try
        {

            RequestOptions requestOptions = new CircleCropRequestOptions();
            requestOptions.transform(new RotateTransformation(rotateAngle), new ClipTransformation(startPercent, widthPercent, heightPercent, hwScale));

            return Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(requestOptions)
                    .skipMemoryCache(true)
                    .submit()
                    .get();
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("getBitmapForUrl error:"), TAG);
        }
        return null;
    }

    public static void loadThumbnail(Context context, String url, float sizeMultiplier, ImageView view)
    {
        if (isContextUnavailable(context))
        {
            return;
        }
        if (view == null)
        {
            return;
        }
        try
        {
            // thumbnail(sizeMultiplier) first shows a copy loaded at that fraction of the full
            // size; for example, 0.25 gives a quarter-size preview. Glide rejects values outside 0
            // to 1 with an exception, which is caught and logged.
            Glide.with(context).load(url).thumbnail(sizeMultiplier).into(view);
        }
        catch (Exception e)
        {
            MediaLogger.error(e, new StringBuilder("loadThumbnail error:"), TAG);
        }
    }

}
