/*
 * Gson factory that, for types annotated with AutoGson, returns Gson's adapter for the class named
 * in the annotation.
 */
package cn.garbevel.library.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class AutoGenTypeAdapterFactory  implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        AutoGson annotation = type.getRawType().getAnnotation(AutoGson.class);
        // Null tells Gson to try its next factory for unannotated types.
        if(annotation==null){
            return null;
        }
        return (TypeAdapter<T>) gson.getAdapter(annotation.autoClass());
    }
}
