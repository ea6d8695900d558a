package app.base;

import core.TypedBase;

/**
 * 泛型基类
 */
public abstract class GenericBase<T> extends TypedBase<T> {
}
