/*
 * Gson deserializers that never fail. The numeric and string ones try the JSON element's own
 * conversion; on failure they log the element and exception and return zero or the empty string.
 * The Void and Unit ones ignore the element entirely.
 */
package cn.garbevel.library.net.gson;

import cn.garbevel.common.xlog.xLog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import kotlin.Unit;

class JsonDeserializers {

    static class IntegerJsonDeserializer implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // A JSON number 12.5 truncates to 12, while the string "12.5" fails integer
                // parsing, is logged and yields 0; a JSON object also yields 0.
                return json.getAsInt();
            }catch (Exception e) {
                xLog.e("xng_net", String.format("IntegerJsonDeserializer-deserialize-error:%s exception  %s",json.toString(), e.toString()));
            }
            return Integer.valueOf(0);
        }
    }

    static class DoubleJsonDeserializer implements JsonDeserializer<Double> {
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // A numeric string such as "3.5" parses to 3.5; text that is not a number yields
                // 0.0.
                return json.getAsDouble();
            }catch (Exception e){
                xLog.e("xng_net", String.format("DoubleJsonDeserializer-deserialize-error:%s exception  %s",json.toString(), e.toString()));
            }
            return 0.0;
        }
    }

    static class FloatJsonDeserializer implements JsonDeserializer<Float> {
        @Override
        public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // Same fallback as the double case, giving 0f on failure.
                return json.getAsFloat();
            }catch (Exception e) {
                xLog.e("xng_net", String.format("FloatJsonDeserializer-deserialize-error:%s exception  %s",json.toString(), e.toString()));
            }
            return 0f;
        }
    }

    static class StringJsonDeserializer implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                // Numbers and booleans become their text, so 7 gives "7"; a JSON object fails and
                // yields the empty string.
                return jsonElement.getAsString();
            } catch (Exception e) {
                xLog.e("xng_net", String.format("StringJsonDeserializer-deserialize-error:%s exception  %s",jsonElement.toString(), e.toString()));
            }
            return "";
        }
    }

    static class VoidJsonDeserializer implements JsonDeserializer<Void> {
        @Override
        public Void deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The element's content is discarded and null is returned.
            return null;
        }
    }

    static class UnitJsonDeserializer implements JsonDeserializer<Unit> {
        @Override
        public Unit deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // Returns the Unit singleton whatever the content, so Unit-typed results decode from
            // any JSON.
            return Unit.INSTANCE;
        }
    }
}
