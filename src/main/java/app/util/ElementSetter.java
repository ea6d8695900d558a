/*
 * Writes a value into one of three targets, chosen by the constructor used: a map entry under a
 * key, an appended collection element, or a list slot at an index. Each constructor sets one
 * target and leaves the others null. setValue checks the map first, then the collection, then the
 * list. parseField does nothing, so this type serves only as a value sink.
 */
package app.util;

import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsonparser.JsonParserContext;
import jsonutil.JsonValues;

public final class ElementSetter extends CountClickListener {

    private final Collection collection;
    private final int index;
    private final JsonParserContext context;
    private final List list;
    private final Map map;
    private final Object key;

    public ElementSetter(JsonParserContext parser, List list, int index) {
        super(null, null);
        context = parser;
        this.index = index;
        this.list = list;
        key = null;
        map = null;
        collection = null;
    }

    @Override
    public final void parseField(JsonParserContext parser, Object object, Type type, HashMap fieldValues) {
    }

    @Override
    public final void setValue(Object object, Object value) {
        if (map != null) {
            map.put(key, value);
        } else if (collection != null) {
            collection.add(value);
        } else {
            // index must already exist in the list, or set throws IndexOutOfBoundsException.
            list.set(index, value);
            // Keep the array backing a JSONArray in step with the list
            if (list instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) list;
                Object array = jsonArray.m();
                // The array from m() is updated only when it is long enough for index. When k() is
                // non-null, the value is first cast with the parser's config, and context is
                // needed only here.
                if (array != null && Array.getLength(array) > index) {
                    if (jsonArray.k() != null) {
                        value = JsonValues.cast(value, jsonArray.k(), context.getConfig());
                    }
                    Array.set(array, index, value);
                }
            }
        }
    }

    public ElementSetter(Map map, Object key) {
        super(null, null);
        context = null;
        index = -1;
        list = null;
        this.key = key;
        this.map = map;
        collection = null;
    }

    public ElementSetter(Collection collection) {
        super(null, null);
        context = null;
        index = -1;
        list = null;
        key = null;
        map = null;
        this.collection = collection;
    }
}
