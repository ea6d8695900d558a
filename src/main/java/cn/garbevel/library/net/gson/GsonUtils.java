/*
 * Holds one shared Gson configured for lenient response decoding; gson() returns the same instance
 * on every call.
 */
package cn.garbevel.library.net.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

import kotlin.Unit;

public class GsonUtils {

    /**
     * Transient and static fields are skipped. Integer, double, float and string values, boxed or
     * primitive, go through deserializers that default instead of throwing. Void and Unit ignore
     * the content, and AutoGson types use their named adapter class.
     */
    private static final Gson GSON = new GsonBuilder()
       .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        .registerTypeAdapter(Integer.TYPE, new JsonDeserializers.IntegerJsonDeserializer())
        .registerTypeAdapter(Integer.class, new JsonDeserializers.IntegerJsonDeserializer())
        .registerTypeAdapter(Double.TYPE, new JsonDeserializers.DoubleJsonDeserializer())
        .registerTypeAdapter(Double.class, new JsonDeserializers.DoubleJsonDeserializer())
        .registerTypeAdapter(Float.TYPE, new JsonDeserializers.FloatJsonDeserializer())
        .registerTypeAdapter(Float.class, new JsonDeserializers.FloatJsonDeserializer())
        .registerTypeAdapter(String.class, new JsonDeserializers.StringJsonDeserializer())
        .registerTypeAdapter(Void.class, new JsonDeserializers.VoidJsonDeserializer())
        .registerTypeAdapter(Unit.class, new JsonDeserializers.UnitJsonDeserializer())
        .registerTypeAdapterFactory(new AutoGenTypeAdapterFactory())
        .create();

    public static Gson gson() {
        return GSON;
    }

}
