/*
 * Produces an upright copy of a photo whose EXIF orientation says it is turned by 90, 180 or 270
 * degrees. rotateImageFile reads the orientation and measures the bounds without decoding pixels.
 * It then picks a power-of-two sample size, decodes, rotates with a Matrix, and writes a uniquely
 * named JPEG in a Rotate folder under the media temp directory, returning that path. Any other
 * orientation, or a failure before the switch, returns the original path. The lazily created
 * singleton keeps the measured bounds in fields that each rotating call resets.
 */
package app.draft;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import cn.garbevel.common.utils.FileUtil;
import cn.garbevel.common.utils.ImageUtil;
import cn.garbevel.common.xlog.XngLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import media.cache.MediaCacheUtil;

public final class ExifRotationHelper {
	private static final String ROTATE_DIR = "Rotate" + File.separator;

	private static ExifRotationHelper instance;

	private int fixedWidth = 0;
	private int fixedHeight = 0;

	private ExifRotationHelper() {
	}

	public static ExifRotationHelper getInstance() {
		if (instance == null) {
			instance = new ExifRotationHelper();
		}

		return instance;
	}

	public String  rotateImageFile(String imagePath) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(imagePath);
		} catch (IOException e) {
			XngLogger.e("e", e.getLocalizedMessage());
		}
		int rotation = 0;
		if (exif != null) {
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
				rotation = 180;
			} else if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
				rotation = 90;
			} else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
				rotation = 270;
			} else {
				rotation = 0;
			}
		}
		// Mirrored and transposed orientations also land on rotation 0, so they return the input
		// path unchanged.
		if (rotation != 0) {
			int i;
			fixedWidth = 0;
			fixedHeight = 0;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			int width = 0;
			int height = 0;

			try (FileInputStream input = new FileInputStream(imagePath)) {
				BitmapFactory.decodeStream(input, null,
						options);
				width = options.outWidth;
				height = options.outHeight;
				fixedWidth = width;
				fixedHeight = height;
				i = rotation / 90;
				// A 90 or 270 degree turn swaps the sides, so a 4000 by 3000 image gets fixed
				// bounds of 3000 by 4000.
				if (i % 2 != 0) {
					fixedWidth = height;
					fixedHeight = width;
				}
			} catch (FileNotFoundException e) {
				XngLogger.e("e", e.getLocalizedMessage());
			} catch (IOException e) {
				XngLogger.e("e", e.getLocalizedMessage());
			}

			int inSampleSize = 1;
			// Doubles the sample size until both decoded sides fit within the fixed bounds. For
			// that 4000 by 3000 image, 4000 exceeds 3000, so the size becomes 2 and gives 2000 by
			// 1500. At 180 degrees the bounds match and the size stays 1.
			while ((width / inSampleSize > fixedWidth)
					|| (height / inSampleSize > fixedHeight)) {
				inSampleSize = inSampleSize << 1;
			}

			// Bounds that are not positive mean the image could not be measured, so the image is not rewritten.
			if ((fixedWidth > 0) && (fixedHeight > 0)) {
				options = new BitmapFactory.Options();
				options.inSampleSize = inSampleSize;
				// RGB_565 stores two bytes per pixel instead of four, lowering the memory the
				// decoded photo needs.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inJustDecodeBounds = false;
				try {
					try (FileInputStream input = new FileInputStream(imagePath)) {
						Bitmap bitmap = BitmapFactory.decodeStream(input, null,
								options);
						File dir = new File(FileUtil.getAbsolutePath(MediaCacheUtil.getTempDir()) + ROTATE_DIR);
						if (!dir.exists()) {
							dir.mkdir();
						}
						String file = dir.getAbsolutePath() + File.separator + UUID.randomUUID().toString() + ".jpg";
						File f = new File(file);
						if (!(file == null || f.exists())) {
							f.createNewFile();
						}
						Matrix matrix = new Matrix();
						matrix.postRotate(rotation);
						Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
						bitmap.recycle();
						// The returned path switches to the new file only after the rotated bitmap
						// has been created.
						imagePath = file;
						ImageUtil.saveBitmapToSDCardJPEG(rotatedBitmap, imagePath, 90);
						rotatedBitmap.recycle();
					}
				} catch (FileNotFoundException e) {
					XngLogger.e("e", e.getLocalizedMessage());
				} catch (IOException e) {
					XngLogger.e("e", e.getLocalizedMessage());
				}
			}
		}
		return imagePath;
	}
}
