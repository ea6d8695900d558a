package cn.garbevel.common.imgcompress.luban;

import java.io.File;

/**
 * Callbacks for an image compression task.
 */
public interface OnCompressListener {
    /**
     * Called when compression starts.
     */
    void onStart();

    /**
     * Called when compression has finished successfully.
     *
     * @param file the newly compressed image file
     */
    void onSuccess(File file);

    /**
     * Called when compression fails with an error.
     *
     * @param e the error that occurred
     */
    void onError(Throwable e);
}
