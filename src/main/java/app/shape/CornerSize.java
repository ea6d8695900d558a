package app.shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * 圆角 大小
 */
public interface CornerSize {
  /**
   * 获取圆角 大小
   */
  float getCornerSize(@NonNull RectF bounds);
}
