// Stand-in for lwkandroid ImagePicker (com.lwkandroid.imagepicker.ImagePicker, not served): a picker that
// is the framework's content chooser. PickActivity center-crops the chosen image to doCrop's ratio and
// size, saves it as a JPEG in the cache and returns it as an ImageBean list under INTENT_RESULT_DATA.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lwkandroid.imagepicker.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class ImagePicker {
    public static final String INTENT_RESULT_DATA = "ImageBeans";
    private int[] crop;

    public ImagePicker doCrop(int aspectX, int aspectY, int outputX, int outputY) {
        crop = new int[]{aspectX, aspectY, outputX, outputY};
        return this;
    }

    private Intent intent(android.content.Context context) {
        Intent i = new Intent(context, PickActivity.class);
        if (crop != null) i.putExtra("crop", crop);
        return i;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
    }

    public static class PickActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE), 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ArrayList<ImageBean> beans = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    int[] c = getIntent().getIntArrayExtra("crop");
                    if (bitmap != null && c != null) {
                        int w = bitmap.getWidth(), h = bitmap.getHeight();
                        int cw = Math.min(w, h * c[0] / c[1]), ch = cw * c[1] / c[0];
                        bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
                        bitmap = Bitmap.createScaledBitmap(bitmap, c[2], c[3], true);
                    }
                    if (bitmap != null) {
                        File file = new File(getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        beans.add(new ImageBean(file.getAbsolutePath()));
                    }
                } catch (Exception ignored) {
                    // nothing picked
                }
            }
            setResult(beans.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putParcelableArrayListExtra(INTENT_RESULT_DATA, beans));
            finish();
        }
    }
}
