// Stand-in for OkGo's com.lzy.okgo.request.base.Request (not served): url, parameters and the converter
// of a request, and the OkHttp 3 request they make.
package com.lzy.okgo.request.base;

import com.lzy.okgo.convert.Converter;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, Object> params = new LinkedHashMap<>();
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** The OkHttp 3 request these settings make. */
    public abstract okhttp3.Request generateRequest();
}
