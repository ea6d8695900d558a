/*
 * ImageView that wraps its image drawables, and optionally its background, in a RoundedDrawable
 * and pushes its corner radii, border, oval flag, tile modes, scale type and color filter onto
 * them. Styled attributes are read once in the constructor. After that, each image setter stores
 * the raw input, wraps it through RoundedDrawable or RoundedDrawable.fromDrawable, reapplies the
 * settings via applyScaleTypeToDrawable, and only then hands it to the superclass. The requested
 * scale type is kept in a field while the superclass is mostly told FIT_XY, so the chosen type
 * reaches the wrapped drawable instead. The background is wrapped only when the mutate-background
 * attribute is true.
 */
package cn.lanvabex.lib.widget.circleimage;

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
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import cn.lanvabex.lib.ui.R;

import drawable.RoundedDrawable;

/**
 * <p>A rounded corner ImageView.</p>
 */
public class RoundedImageView extends AppCompatImageView {

	private static final String TAG = "RoundedImageView";

	public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;

	/**
	 * Indexed by the integer value of android:scaleType, so the order must match that attribute's
	 * enum values, because the constructor uses SCALE_TYPES[index] directly.
	 */
	private static final ScaleType[] SCALE_TYPES = {
			ScaleType.MATRIX,
			ScaleType.FIT_XY,
			ScaleType.FIT_START,
			ScaleType.FIT_CENTER,
			ScaleType.FIT_END,
			ScaleType.CENTER,
			ScaleType.CENTER_CROP,
			ScaleType.CENTER_INSIDE
	};

	// top-left, top-right, bottom-right, bottom-left
	private final float[] cornerRadii = new float[] { 0.0f, 0.0f, 0.0f, 0.0f };

	/**
	 * Fixed default border color, used until the styled attributes are read and again when
	 * riv_border_color is absent.
	 */
	private ColorStateList borderColor = ColorStateList.valueOf(-16777216);
	private float borderWidth = 0.0f;

	/**
	 * Last image drawable after wrapping; this, not the superclass drawable, is what
	 * applyScaleTypeToDrawable updates and what the color filter is applied to.
	 */
	private Drawable imageDrawable;

	/**
	 * Resource id of the current image, or 0 after a bitmap, a drawable or a failed lookup; it
	 * lets setImageResource skip a repeated id.
	 */
	private int imageResource;

	private Drawable backgroundDrawable;

	private int backgroundResource;

	private ColorFilter colorFilter = null;
	/**
	 * colorFilterChanged makes applyScaleTypeToDrawable reapply the stored filter whenever the
	 * image is updated; setColorFilter sets both flags together.
	 */
	private boolean colorFilterChanged = false;
	private boolean colorFilterApplied = false;

	private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;
	private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;
	private boolean isOval = false;
	/**
	 * When false the background is used as given; when true it is wrapped and rounded like the
	 * image, always with FIT_XY.
	 */
	private boolean mutateBackground = false;

	/**
	 * Scale type the caller asked for; the superclass may hold FIT_XY instead (see setScaleType).
	 */
	private ScaleType scaleType;

	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		// get custom attributes
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);

		// scale type
		final int index = a.getInt(R.styleable.RoundedImageView_android_scaleType, -1);
		// -1 means android:scaleType is absent, which selects FIT_CENTER.
		setScaleType(index >= 0 ? SCALE_TYPES[index] : ScaleType.FIT_CENTER);

		// Dimensions are read as whole pixels, and -1 marks an absent attribute.
		float allCornerRadius = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, -1);
		cornerRadii[0] = a.getDimensionPixelSize(
				R.styleable.RoundedImageView_riv_corner_radius_top_left, -1);
		cornerRadii[1] = a.getDimensionPixelSize(
				R.styleable.RoundedImageView_riv_corner_radius_top_right, -1);
		cornerRadii[2] = a.getDimensionPixelSize(
				R.styleable.RoundedImageView_riv_corner_radius_bottom_right, -1);
		cornerRadii[3] = a.getDimensionPixelSize(
				R.styleable.RoundedImageView_riv_corner_radius_bottom_left, -1);

		// Any per-corner value, even 0, counts as specified; missing corners then become 0 and the
		// shared radius is ignored. Example: top_left=8 with corner_radius=4 gives {8, 0, 0, 0}.
		boolean hasCornerRadiusSpecified = false;
		for (int i = 0; i < 4; i++) {
			if (cornerRadii[i] < 0) {
				cornerRadii[i] = 0.0f;
			} else {
				hasCornerRadiusSpecified = true;
			}
		}

		// no single corner given: use the shared radius for all corners
		if (!hasCornerRadiusSpecified) {
			// Example: corner_radius=4 with no per-corner value gives {4, 4, 4, 4}; no radius
			// attribute at all gives all zeros.
			if (allCornerRadius < 0) {
				allCornerRadius = 0.0f;
			}
			for (int i = 0, len = cornerRadii.length; i < len; i++) {
				cornerRadii[i] = allCornerRadius;
			}
		}

		borderWidth = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_border_width,
				-1);

		// don't allow negative values for border width
		if (borderWidth < 0) {
			borderWidth = 0;
		}

		// getColorStateList returns null when the attribute is unset, hence the fallback.
		borderColor = a.getColorStateList(R.styleable.RoundedImageView_riv_border_color);
		if (borderColor == null) {
			borderColor = ColorStateList.valueOf(-16777216);
		}

		mutateBackground = a.getBoolean(R.styleable.RoundedImageView_riv_mutate_background, false);
		isOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);

		// -2 marks an absent tile mode; riv_tile_mode sets both axes, and the axis-specific
		// attributes read after it override each axis. Example: tile_mode=1 with tile_mode_y=2
		// gives REPEAT on x and MIRROR on y.
		final int tileMode = a.getInt(R.styleable.RoundedImageView_riv_tile_mode, -2);
		if (tileMode != -2) {
			Shader.TileMode modeX = parseTileMode(tileMode);
			if (this.tileModeX != modeX) {
				this.tileModeX = modeX;
				updateImageDrawable();
				updateBackgroundDrawable(false);
				invalidate();
			}
			Shader.TileMode modeY = parseTileMode(tileMode);
			if (this.tileModeY != modeY) {
				this.tileModeY = modeY;
				updateImageDrawable();
				updateBackgroundDrawable(false);
				invalidate();
			}
		}

		final int tileModeX = a.getInt(R.styleable.RoundedImageView_riv_tile_mode_x, -2);
		if (tileModeX != -2) {
			Shader.TileMode modeX = parseTileMode(tileModeX);
			if (this.tileModeX != modeX) {
				this.tileModeX = modeX;
				updateImageDrawable();
				updateBackgroundDrawable(false);
				invalidate();
			}
		}

		final int tileModeY = a.getInt(R.styleable.RoundedImageView_riv_tile_mode_y, -2);
		if (tileModeY != -2) {
			Shader.TileMode modeY = parseTileMode(tileModeY);
			if (this.tileModeY != modeY) {
				this.tileModeY = modeY;
				updateImageDrawable();
				updateBackgroundDrawable(false);
				invalidate();
			}
		}

		// Pushes every parsed setting onto any image drawable already stored.
		updateImageDrawable();
		// true wraps the raw background in a RoundedDrawable first; this has an effect only when
		// mutateBackground is set.
		updateBackgroundDrawable(true);

		if (mutateBackground) {
			// Installs the wrapped background directly on the superclass, bypassing this class's
			// setBackgroundDrawable, which would wrap it again.
			super.setBackgroundDrawable(backgroundDrawable);
		}

		a.recycle();
	}

	/**
	 * Any value outside 0 to 2 yields null, and that null is then stored as the tile mode.
	 */
	private static Shader.TileMode parseTileMode(int tileMode) {

		switch (tileMode) {
			case 0: return Shader.TileMode.CLAMP;
			case 1: return Shader.TileMode.REPEAT;
			case 2: return Shader.TileMode.MIRROR;
		}
		return null;
	}

	/**
	 * Copies the view's border, oval, tile, corner and scale settings onto a RoundedDrawable, or
	 * recurses into each layer of a LayerDrawable so nested RoundedDrawables are reached; other
	 * drawable types are left untouched. The scaleType argument, not the field, is used so the
	 * background can be given FIT_XY.
	 */
	private void applyScaleTypeToDrawable(Drawable dr, ScaleType scaleType) {

		if (dr == null) {
			return;
		}

		if (dr instanceof RoundedDrawable) {

			RoundedDrawable rd = (RoundedDrawable) dr;
			rd.setScaleType(scaleType);
			rd.setBorderWidth(borderWidth);
			rd.setBorderColor(borderColor);
			rd.setOval(isOval);
			rd.setTileModeX(tileModeX);
			rd.setTileModeY(tileModeY);

			// cornerRadii is null only while the superclass constructor is still running, before
			// this class's field initializers assign it.
			if (cornerRadii != null) {
				rd.setCornerRadius(cornerRadii[0],
						cornerRadii[1],
						cornerRadii[2],
						cornerRadii[3]);
			}

			// Reapplies the stored filter to the image; mutate() gives the drawable its own state,
			// so the filter does not reach other drawables that share it.
			if (imageDrawable != null && colorFilterChanged) {
				imageDrawable = imageDrawable.mutate();
				if (colorFilterApplied) {
					imageDrawable.setColorFilter(colorFilter);
				}
			}

		} else if (dr instanceof LayerDrawable) {

			LayerDrawable ld = (LayerDrawable) dr;
			for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
				applyScaleTypeToDrawable(ld.getDrawable(i), scaleType);
			}
		}
	}

	/**
	 * With isClone true, the stored background is replaced by its RoundedDrawable wrapper before
	 * the settings are applied; with false, the existing drawable is only updated.
	 */
	private void updateBackgroundDrawable(boolean isClone) {

		if (mutateBackground) {
			if (isClone) {
				backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
			}
			applyScaleTypeToDrawable(this.backgroundDrawable, ScaleType.FIT_XY);
		}
	}

	private void updateImageDrawable() {

		applyScaleTypeToDrawable(this.imageDrawable, this.scaleType);
	}

	@Override
	protected final void drawableStateChanged() {

		super.drawableStateChanged();
		invalidate();
	}

	@Override
	public final ScaleType getScaleType() {
		return scaleType;
	}

	@Override
	public final void setBackground(Drawable background) {
		// Routed through setBackgroundDrawable so the background is wrapped when mutateBackground
		// is set.
		setBackgroundDrawable(background);
	}

	@Override
	public final void setBackgroundColor(int color) {
		backgroundDrawable = new ColorDrawable(color);
		setBackgroundDrawable(backgroundDrawable);
	}

	@Deprecated
	@Override
	public final void setBackgroundDrawable(Drawable background) {
		// Stores the background first, wraps it via updateBackgroundDrawable(true), then passes
		// the possibly wrapped drawable to the superclass.
		this.backgroundDrawable = background;
		updateBackgroundDrawable(true);
		super.setBackgroundDrawable(this.backgroundDrawable);
	}

	@Override
	public final void setBackgroundResource(@DrawableRes int backgroundResId) {

		// A repeated id is ignored. A failed lookup logs a warning and resets the id to 0 so the
		// same id can be tried again, and null is then passed to fromDrawable.
		if (this.backgroundResource != backgroundResId) {
			this.backgroundResource = backgroundResId;
			Drawable drawable = null;
			Resources resources = getResources();

			if (resources != null) {
				if (backgroundResource != 0) {
					try {
						drawable = resources.getDrawable(backgroundResource);
					} catch (Exception e) {
						Log.w(TAG, "Unable to find resource: " + backgroundResource, e);
						backgroundResource = 0;
					}
				}
				drawable = RoundedDrawable.fromDrawable(drawable);
			}

			backgroundDrawable = drawable;
			setBackgroundDrawable(drawable);
		}
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {

		// Filters are compared by identity, so passing the same object again does nothing; null
		// counts as a new filter if one was set.
		if (this.colorFilter != cf) {
			this.colorFilter = cf;
			colorFilterApplied = true;
			colorFilterChanged = true;

			// The flags set above also make applyScaleTypeToDrawable apply this filter to image
			// drawables that are wrapped later.
			if (imageDrawable != null) {
				imageDrawable = imageDrawable.mutate();
				if (colorFilterApplied) {
					imageDrawable.setColorFilter(colorFilter);
				}
			}
			invalidate();
		}
	}

	@Override
	public final void setImageBitmap(Bitmap bm) {
		// Clearing the resource id lets a later setImageResource with the previous id load again.
		imageResource = 0;
		if (bm != null) {
			// A null bitmap clears the image instead of wrapping it.
			imageDrawable = new RoundedDrawable(bm);
		} else {
			imageDrawable = null;
		}
		updateImageDrawable();
		// The settings are applied to the wrapper before the superclass receives it.
		super.setImageDrawable(imageDrawable);
	}

	@Override
	public final void setImageDrawable(Drawable drawable) {
		imageResource = 0;
		imageDrawable = RoundedDrawable.fromDrawable(drawable);
		updateImageDrawable();
		super.setImageDrawable(imageDrawable);
	}

	@Override
	public final void setImageResource(@DrawableRes int resId) {

		// Repeating the current id does nothing; a lookup failure logs a warning and resets the id
		// to 0. If getResources() returns null, the image becomes null.
		if (imageResource != resId) {
			imageResource = resId;
			Drawable drawable = null;
			Resources resources = getResources();
			if (resources != null) {
				if (imageResource != 0) {
					try {
						drawable = resources.getDrawable(imageResource);
					} catch (Exception e) {
						Log.w(TAG, "Unable to find resource: " + imageResource, e);
						imageResource = 0;
					}
				}
				drawable = RoundedDrawable.fromDrawable(drawable);
			}

			this.imageDrawable = drawable;
			updateImageDrawable();
			super.setImageDrawable(imageDrawable);
		}
	}

	@Override
	public final void setImageURI(Uri uri) {

		// The superclass resolves the URI into a drawable, which is read back and rewrapped
		// through setImageDrawable.
		super.setImageURI(uri);
		setImageDrawable(getDrawable());
	}

	@Override
	public final void setScaleType(ScaleType scaleType) {

		// An unchanged type skips all work, including the redraw.
		if (this.scaleType != scaleType) {
			this.scaleType = scaleType;

			// Every type except MATRIX makes the superclass draw with FIT_XY, while the requested
			// type stays in the field and reaches the wrapped drawable through
			// updateImageDrawable. MATRIX goes to the superclass unchanged.
			switch (scaleType) {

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
					super.setScaleType(scaleType);
					break;
			}

			updateImageDrawable();
			updateBackgroundDrawable(false);
			invalidate();
		}
	}
}
