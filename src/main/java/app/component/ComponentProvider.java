package app.component;

import app.model.Serializable2;
import app.util.ShapeStyle;

/**
 * 属性提供者
 */
public interface ComponentProvider {

    /**
     * 样式
     */
    ShapeStyle getStyle();

    /**
     * 外观
     */
    Serializable2 getAppearance();

}
