/*
 * Reads a TypedAction by creating an instance of actionClass with its no-argument constructor and
 * letting the parser fill that instance. Any instantiation failure becomes a JSONException.
 */
package app.util;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;

import jsonparser.JsonParserContext;

public final class TypedActionDeserializer implements ShapeStyle {

    public final Class<TypedAction> actionClass;

    @Override
    public final int getFeatures() {
        return 12;
    }

    public TypedActionDeserializer(Class<TypedAction> cls) {
        this.actionClass = cls;
    }

    @Override
    public final <T> T deserialize(JsonParserContext parser, Type type, Object fieldName) {
        TypedAction typedAction;
        try {
            typedAction = actionClass.newInstance();
        } catch (Exception e) {
            throw new JSONException("craete instance error");
        }
        // The requested type is not used; the result is whatever parseInto returns for the new
        // instance.
        return (T) parser.parseInto(typedAction, fieldName);
    }
}
