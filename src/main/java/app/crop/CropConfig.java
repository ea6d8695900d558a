package app.crop;

/**
 * The crop box's inset from the view's edges, the same one CropBoxHelper lays the box out with.
 */
final class CropConfig {
    static final int DEFAULT_PADDING = CropBoxHelper.PADDING;
}
