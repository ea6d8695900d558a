package app.shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.f_2;

/**
 * A path modifier.
 */
public interface PathModifier {

    /**
     * 修改路径
     * @param path the path to modify
     */
    void modifyPath(@NonNull f_2 path);
}
