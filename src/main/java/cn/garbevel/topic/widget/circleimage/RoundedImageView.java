/*
 * An image view that draws its image, and optionally its background, with rounded corners or an
 * oval, a border and tile modes. The constructor reads these settings from XML attributes into
 * fields. Each setter that changes the image or background wraps the new drawable in a
 * RoundedDrawable and pushes the fields onto it through applyToDrawable, which also walks the
 * layers of a LayerDrawable. The requested scale type is kept here and passed to the drawable,
 * while the underlying ImageView is told FIT_XY for most types. Setters follow the same order:
 * store the field, convert the drawable, apply the attributes, then pass the drawable to the
 * superclass.
 */
package cn.garbevel.topic.widget.circleimage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import cn.garbevel.topic.R;

import rounded.RoundedDrawable;

public class RoundedImageView extends AppCompatImageView {

    /**
     * Ordered to match the integer values of android:scaleType, so the attribute value read in the
     * constructor indexes this array directly.
     */
    private static final ScaleType SCALE_TYPES[] = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };

    public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;

    /**
     * Corner radii in pixels, ordered top-left, top-right, bottom-right, bottom-left, which is
     * also the order passed to setCornerRadii.
     */
    private final float[] cornerRadii = new float[] {0f,0f,0f,0f};
    private ColorStateList borderColor = ColorStateList.valueOf(-16777216);
    private float borderWidth = 0f;
    private Drawable backgroundDrawable;
    private Drawable imageDrawable;
    /**
     * Kept so applyToDrawable can reapply it to the image drawable after a mutate.
     */
    private ColorFilter colorFilter = null;
    /**
     * Turned on by setColorFilter; until then the image drawable is never mutated.
     */
    private boolean mutateImage = false;
    private boolean colorFilterEnabled = false;

    /**
     * The last loaded resource ids, so repeated calls with the same id skip reloading; 0 means no
     * resource.
     */
    private int backgroundResource;
    private int imageResource;
    /**
     * The scale type callers asked for, which can differ from the one given to the superclass (see
     * setScaleType).
     */
    private ScaleType scaleType;
    private boolean oval = false;
    /**
     * While false, the background is left as given and is not rounded.
     */
    private boolean mutateBackground = false;
    private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;
    private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;


    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        // A value of -1 marks an absent attribute and falls back to FIT_CENTER.
        int scaleTypeIndex = typedArray.getInt(R.styleable.RoundedImageView_android_scaleType, -1);
        if (scaleTypeIndex >= 0) {
            this.setScaleType(SCALE_TYPES[scaleTypeIndex]);
        } else {
            this.setScaleType(ScaleType.FIT_CENTER);
        }

        // Per-corner values win over the common radius. With only top_left set to 8px the radii
        // become {8,0,0,0}; with no corner set and riv_corner_radius at 12px all four become 12;
        // with nothing set all four are 0.
        float cornerRadius = (float)typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, -1);
        this.cornerRadii[0] = (float)typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_left, -1);
        this.cornerRadii[1] = (float)typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_right, -1);
        this.cornerRadii[2] = (float)typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, -1);
        this.cornerRadii[3] = (float)typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, -1);
        boolean anyCornerSet = false;

        for(int i = 0; i < 4; ++i) {
            if (this.cornerRadii[i] < 0f) {
                this.cornerRadii[i] = 0f;
            } else {
                anyCornerSet = true;
            }
        }

        // no single corner given: use the common radius for all corners
        if (!anyCornerSet) {
            if (cornerRadius < 0f) {
                cornerRadius = 0f;
            }

            int length = this.cornerRadii.length;

            for(int i = 0; i < length; ++i) {
                this.cornerRadii[i] = cornerRadius;
            }
        }

        // A missing or negative border width becomes 0.
        this.borderWidth = (float)typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_border_width, -1);
        if (this.borderWidth < 0f) {
            this.borderWidth = 0f;
        }

        // When the border color attribute is absent, the border falls back to the same default
        // color as the field initializer.
        this.borderColor = typedArray.getColorStateList(R.styleable.RoundedImageView_riv_border_color);
        if (this.borderColor == null) {
            this.borderColor = ColorStateList.valueOf(-16777216);
        }

        this.mutateBackground = typedArray.getBoolean(R.styleable.RoundedImageView_riv_mutate_background, false);
        this.oval = typedArray.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        // riv_tile_mode sets both axes first, and riv_tile_mode_x and riv_tile_mode_y are read
        // afterwards, so they override it per axis; -2 marks an absent attribute, and an unknown
        // value becomes null through toTileMode.
        int tileMode = typedArray.getInt(R.styleable.RoundedImageView_riv_tile_mode, -2);
        if (tileMode != -2) {
            Shader.TileMode modeX = toTileMode(tileMode);
            if (this.tileModeX != modeX) {
                this.tileModeX = modeX;
                updateDrawableAttrs();
                updateBackgroundDrawableAttrs(false);
                invalidate();
            }
            Shader.TileMode modeY = toTileMode(tileMode);
            if (this.tileModeY != modeY) {
                this.tileModeY = modeY;
                updateDrawableAttrs();
                updateBackgroundDrawableAttrs(false);
                invalidate();
            }
        }

        tileMode = typedArray.getInt(R.styleable.RoundedImageView_riv_tile_mode_x, -2);
        if (tileMode != -2) {
            Shader.TileMode modeX = toTileMode(tileMode);
            if (this.tileModeX != modeX) {
                this.tileModeX = modeX;
                updateDrawableAttrs();
                updateBackgroundDrawableAttrs(false);
                invalidate();
            }
        }

        tileMode = typedArray.getInt(R.styleable.RoundedImageView_riv_tile_mode_y, -2);
        if (tileMode != -2) {
            Shader.TileMode modeY = toTileMode(tileMode);
            if (this.tileModeY != modeY) {
                this.tileModeY = modeY;
                updateDrawableAttrs();
                updateBackgroundDrawableAttrs(false);
                invalidate();
            }
        }

        // Applies the final attributes to the image, then converts the background to a
        // RoundedDrawable when mutateBackground is set; only in that case is the background handed
        // to the superclass again.
        this.updateDrawableAttrs();
        this.updateBackgroundDrawableAttrs(true);
        if (this.mutateBackground) {
            super.setBackgroundDrawable(this.backgroundDrawable);
        }

        typedArray.recycle();
    }

    /**
     * Maps 0, 1 and 2 to CLAMP, REPEAT and MIRROR; any other value yields null.
     */
    private static Shader.TileMode toTileMode(int tileMode) {
        switch (tileMode) {
            case 1:
                return Shader.TileMode.REPEAT;
            case 2:
                return Shader.TileMode.MIRROR;
            case 0:
                return Shader.TileMode.CLAMP;
        }
        return null;
    }

    private void updateDrawableAttrs() {
        this.applyToDrawable(this.imageDrawable, this.scaleType);
    }

    /**
     * Does nothing unless mutateBackground is set. convert is true only when the background itself
     * is new, so attribute-only updates reuse the drawable already converted. The background
     * always gets FIT_XY, whatever the scale type.
     */
    private void updateBackgroundDrawableAttrs(boolean convert) {
        if (this.mutateBackground)
        {
            if (convert) {
                this.backgroundDrawable = RoundedDrawable.fromDrawable(this.backgroundDrawable);
            }
            applyToDrawable(this.backgroundDrawable, ScaleType.FIT_XY);
        }
    }

    /**
     * Null drawables, and drawables that are neither rounded nor layered, are left untouched. A
     * LayerDrawable is handled by recursing into each layer with the same scale type, so nested
     * layers are reached too.
     */
    private void applyToDrawable(Drawable drawable, ScaleType scaleType) {
        if (drawable == null) {
            return;
        }
        if ((drawable instanceof RoundedDrawable)) {
            RoundedDrawable roundedDrawable = (RoundedDrawable) drawable;
            roundedDrawable.setScaleType(scaleType);
            roundedDrawable.setBorderWidth(this.borderWidth);
            roundedDrawable.setBorderColor(this.borderColor);
            roundedDrawable.setOval(this.oval);
            roundedDrawable.setTileModeX(this.tileModeX);
            roundedDrawable.setTileModeY(this.tileModeY);
            if (this.cornerRadii != null) {
                roundedDrawable.setCornerRadii(this.cornerRadii[0], this.cornerRadii[1], this.cornerRadii[2], this.cornerRadii[3]);
            }
            // Mutating gives the image its own drawable state, so the color filter doesn't spread
            // to other drawables that share the same constant state.
            if ((this.imageDrawable != null) && (this.mutateImage)) {
                this.imageDrawable = this.imageDrawable.mutate();
                if (colorFilterEnabled) {
                    this.imageDrawable.setColorFilter(this.colorFilter);
                }
            }
        } else if ((drawable instanceof LayerDrawable)) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < layerCount; i++) {
                applyToDrawable(layerDrawable.getDrawable(i), scaleType);
            }
        }
    }

    @Override
    protected final void drawableStateChanged() {
        super.drawableStateChanged();
        // Forces a redraw after a drawable-state change, so state-dependent colors such as the
        // border color list are drawn again.
        this.invalidate();
    }

    @Override
    public final ScaleType getScaleType() {
        // Returns the requested type, not the FIT_XY that may have been given to the superclass.
        return this.scaleType;
    }

    @Override
    public final void setBackground(Drawable drawable) {
        // Routed through setBackgroundDrawable so the rounding conversion applies.
        setBackgroundDrawable(drawable);
    }

    @Override
    public final void setBackgroundColor(int color) {
        // A color background goes through the same conversion as any other drawable.
        this.backgroundDrawable = new ColorDrawable(color);
        setBackgroundDrawable(this.backgroundDrawable);
    }

    @Override
    @Deprecated
    public final void setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        // The drawable is converted only when mutateBackground is set; otherwise it is passed on
        // unchanged.
        updateBackgroundDrawableAttrs(true);
        super.setBackgroundDrawable(this.backgroundDrawable);
    }

    @Override
    public final void setBackgroundResource(@DrawableRes int resId) {
        // Asking for the same id as last time does nothing. If the lookup fails, the id is reset
        // to 0 so the same id is tried again on the next call, and the drawable stays null.
        if (this.backgroundResource != resId) {
            this.backgroundResource = resId;
            Drawable drawable = null;
            Resources resources = getResources();
            if ((resources != null) &&
                    (this.backgroundResource != 0)) {
                try {
                    drawable = resources.getDrawable(this.backgroundResource);
                } catch (Exception e) {
                    Log.w("RoundedImageView", "Unable to find resource: " + this.backgroundResource, e);

                    this.backgroundResource = 0;
                }
            }

            this.backgroundDrawable = RoundedDrawable.fromDrawable(drawable);
            setBackgroundDrawable(this.backgroundDrawable);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        // Passing the same filter instance again is ignored. The first call turns on mutateImage
        // and colorFilterEnabled for good, so later image drawables that go through
        // applyToDrawable are also mutated and filtered.
        if (this.colorFilter != filter) {
            this.colorFilter = filter;
            this.colorFilterEnabled = true;
            this.mutateImage = true;
            if (this.imageDrawable != null) {
                this.imageDrawable = this.imageDrawable.mutate();
                if (this.colorFilterEnabled) {
                    this.imageDrawable.setColorFilter(this.colorFilter);
                }
            }
            invalidate();
        }
    }

    @Override
    public final void setImageBitmap(Bitmap bitmap) {
        // Clears the cached resource id so a later setImageResource with the previous id is not
        // skipped.
        this.imageResource = 0;
        // A null bitmap leaves the image null, and applyToDrawable then does nothing.
        this.imageDrawable = (bitmap != null ? new RoundedDrawable(bitmap) : null);
        updateDrawableAttrs();
        super.setImageDrawable(this.imageDrawable);
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        // Clears the id for the same reason; the drawable is wrapped through fromDrawable before
        // the attributes are applied.
        this.imageResource = 0;
        this.imageDrawable = RoundedDrawable.fromDrawable(drawable);
        updateDrawableAttrs();
        super.setImageDrawable(this.imageDrawable);
    }

    @Override
    public final void setImageResource(@DrawableRes int resId) {
        // Uses the same id caching and failure handling as setBackgroundResource, applied to the
        // image.
        if (this.imageResource != resId) {
            this.imageResource = resId;
            Drawable drawable = null;
            Resources resources = getResources();
            if ((resources != null) &&
                    (this.imageResource != 0)) {
                try {
                    drawable = resources.getDrawable(this.imageResource);
                } catch (Exception e) {
                    Log.w("RoundedImageView", "Unable to find resource: " + this.imageResource, e);

                    this.imageResource = 0;
                }
            }

            this.imageDrawable = RoundedDrawable.fromDrawable(drawable);
            updateDrawableAttrs();
            super.setImageDrawable(this.imageDrawable);
        }
    }

    @Override
    public final void setImageURI(Uri uri) {
        // The superclass decodes the URI first; the resulting drawable is then rewrapped through
        // setImageDrawable.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    @Override
    public final void setScaleType(ScaleType type) {
        // The requested type is stored and later passed to the rounded drawable. Every type except
        // MATRIX makes the superclass use FIT_XY, which stretches the drawable to the view bounds;
        // MATRIX is passed through unchanged.
        if (this.scaleType != type) {
            this.scaleType = type;
            switch (type) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(type);
            }

            // Refreshes both the image and the background, but the background keeps FIT_XY.
            updateDrawableAttrs();
            updateBackgroundDrawableAttrs(false);
            invalidate();
        }
    }


}
