/*
 * Converts between the Java Optional types and JSON. An empty optional becomes JSON null, and JSON
 * null comes back as an empty optional. Writing unwraps the value, and reading picks the Optional
 * type by comparing the target Type with each primitive variant. INSTANCE holds no state, so one
 * object can be shared.
 */
package app.util;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

import jsonparser.JsonParserContext;
import jsonserializer.JsonWriter2;
import jsonserializer.Serializable2;
import jsonutil.JsonValues;

public final class OptionalSerializer implements Serializable2, ShapeStyle {

    public static OptionalSerializer INSTANCE = new OptionalSerializer();

    @Override
    public final void serialize(JsonWriter2 writer, Object obj, Object fieldName, Type type, int features) throws IOException {
        if (obj == null) {
            writer.writeNull();
        } else if (obj instanceof Optional) {
            Optional optional = (Optional) obj;
            // A present value goes through writer.write, so the usual serializer for its class is
            // used.
            writer.write(optional.isPresent() ? optional.get() : null);
        } else if (obj instanceof OptionalDouble) {
            OptionalDouble optionalDouble = (OptionalDouble) obj;
            if (optionalDouble.isPresent()) {
                writer.write(optionalDouble.getAsDouble());
            } else {
                writer.writeNull();
            }
        } else if (obj instanceof OptionalInt) {
            OptionalInt optionalInt = (OptionalInt) obj;
            if (optionalInt.isPresent()) {
                int asInt = optionalInt.getAsInt();
                // Int and long values go straight to writer.out rather than through write.
                writer.out.writeInt(asInt);
            } else {
                writer.writeNull();
            }
        } else if (obj instanceof OptionalLong) {
            OptionalLong optionalLong = (OptionalLong) obj;
            if (optionalLong.isPresent()) {
                long asLong = optionalLong.getAsLong();
                writer.out.writeLong(asLong);
            } else {
                writer.writeNull();
            }
        } else {
            // Any other type reaching this serializer is an error and is not written as an object.
            throw new JSONException("not support optional : " + obj.getClass());
        }
    }

    @Override
    public final int getFeatures() {
        return 12;
    }

    @Override
    public final <T> T deserialize(JsonParserContext parser, Type type, Object fieldName) {
        T t;
        if (type == OptionalInt.class) {
            // The value is parsed as Integer and then cast, so JSON null gives an empty
            // OptionalInt rather than an exception.
            Integer intValue = JsonValues.castToInt(parser.parseObject(Integer.class, null));
            if (intValue == null) {
                t = (T) OptionalInt.empty();
            } else {
                t = (T) OptionalInt.of(intValue);
            }
            return t;
        } else if (type == OptionalLong.class) {
            Long longValue = JsonValues.castToLong(parser.parseObject(Long.class, null));
            if (longValue == null) {
                t = (T) OptionalLong.empty();
            } else {
                t = (T) OptionalLong.of(longValue);
            }
            return t;
        } else if (type == OptionalDouble.class) {
            Double doubleValue = JsonValues.castToDouble(parser.parseObject(Double.class, null));
            if (doubleValue == null) {
                t = (T) OptionalDouble.empty();
            } else {
                t = (T) OptionalDouble.of(doubleValue);
            }
            return t;
        } else {
            // For Optional, the inner type comes from JsonValues.unwrapOptional(type), and the
            // parsed value is wrapped with Optional.of only when it is non-null.
            Object value = parser.parseObject(JsonValues.unwrapOptional(type), null);
            if (value == null) {
                t = (T) Optional.empty();
            } else {
                t = (T) Optional.of(value);
            }
            return t;
        }
    }
}
