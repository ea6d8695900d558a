/*
 * Pulls a value of type S out of a parsed Result wrapping T.
 */
package cn.garbevel.library.net.callbacks;

import cn.garbevel.library.net.bean.Result;

public interface DataExtractor<S, T> {

    S getDataFromHttpResult(Result<T> result);
}
