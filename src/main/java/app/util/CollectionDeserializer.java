/*
 * Parses a JSON array into an ArrayList and stores it on the object being deserialized, or in
 * fieldValues when there is no object yet. The constructor fixes the element type from the field's
 * generic type once. parseField then resolves any type variable in that element type against the
 * owner type it is given. It looks up the element deserializer on first use and caches it, reads
 * each element through it, and restores the parser context before storing the list.
 */
package app.util;

import com.alibaba.fastjson.parser.Feature;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashMap;

import jsonparser.JsonLexer;
import jsonparser.JsonParserContext;
import jsonparser.ParserState;
import jsonutil.FieldInfo;
import jsonutil.ParameterizedTypeImpl;

public final class CollectionDeserializer extends CountClickListener {

    /**
     * Features value of the cached element deserializer; it is passed to nextToken before each
     * element, and it is set only where the array branch looks the deserializer up.
     */
    private int elementToken;
    /**
     * Starts null and is filled on the first lookup, so later calls reuse it; a deserializer found
     * through type-variable resolution is used only for that call and is not stored here.
     */
    private ShapeStyle valueDeserializer;
    private final Type elementType;

    @Override
    public final int getToken() {
        return 14;
    }

    /**
     * For a field declared as List<? extends Foo>, the wildcard's single upper bound gives Foo as
     * the element type; a raw List gives Object. A wildcard with several upper bounds is kept as
     * it is.
     */
    public CollectionDeserializer(Class cls, FieldInfo fieldInfo) {
        super(cls, fieldInfo);
        Type type = fieldInfo.fieldType;
        if (type instanceof ParameterizedType) {
            // Only the first type argument is used, as for a single-parameter collection type.
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof WildcardType) {
                Type[] upperBounds = ((WildcardType) argument).getUpperBounds();
                if (upperBounds.length == 1) {
                    argument = upperBounds[0];
                }
            }
            elementType = argument;
        } else {
            elementType = Object.class;
        }
    }

    @Override
    public final void parseField(JsonParserContext parser, Object object, Type type, HashMap fieldValues) {
        Class rawClass = null;
        JsonLexer lexer = parser.lexer;
        int token = lexer.token();
        // Token 8, or token 4 with an empty stringVal, stores null and returns before the context
        // is switched, so no restore is needed.
        if (token == 8 || (token == 4 && lexer.stringVal().length() == 0)) {
            setValue(object, null);
            return;
        }
        ArrayList list = new ArrayList();
        ParserState state = parser.getContext();
        FieldInfo fieldInfo = this.fieldInfo;
        // Pushes a context for this field under the saved one; restoreContext(state) at the end
        // pops back to it.
        parser.setContext(state, object, fieldInfo.name);
        ShapeStyle deserializer = valueDeserializer;
        Type itemType = elementType;
        // Resolve a generic element type against the type of the owning object
        if (type instanceof ParameterizedType) {
            // Example: for class Box<T> { List<T> items; } parsed as Box<String>, T is found at
            // index 0 of Box's type parameters, so itemType becomes String and a String
            // deserializer is fetched for this call.
            if (itemType instanceof TypeVariable) {
                TypeVariable variable = (TypeVariable) itemType;
                ParameterizedType ownerType = (ParameterizedType) type;
                if (ownerType.getRawType() instanceof Class) {
                    rawClass = (Class) ownerType.getRawType();
                }
                int paramIndex = -1;
                if (rawClass != null) {
                    int length = rawClass.getTypeParameters().length;
                    for (int i = 0; i < length; i++) {
                        if (rawClass.getTypeParameters()[i].getName().equals(variable.getName())) {
                            paramIndex = i;
                            break;
                        }
                    }
                }
                if (paramIndex != -1) {
                    Type actualType = ownerType.getActualTypeArguments()[paramIndex];
                    if (!actualType.equals(itemType)) {
                        deserializer = parser.getConfig().getDeserializer(actualType);
                    }
                    itemType = actualType;
                }
            } else if (itemType instanceof ParameterizedType) {
                ParameterizedType itemParameterized = (ParameterizedType) itemType;
                Type[] actualTypeArguments = itemParameterized.getActualTypeArguments();
                if (actualTypeArguments.length == 1) {
                    Type argument = actualTypeArguments[0];
                    if (argument instanceof TypeVariable) {
                        TypeVariable variable = (TypeVariable) argument;
                        ParameterizedType ownerType = (ParameterizedType) type;
                        if (ownerType.getRawType() instanceof Class) {
                            rawClass = (Class) ownerType.getRawType();
                        }
                        int paramIndex = -1;
                        if (rawClass != null) {
                            int length = rawClass.getTypeParameters().length;
                            for (int i = 0; i < length; i++) {
                                if (rawClass.getTypeParameters()[i].getName().equals(variable.getName())) {
                                    paramIndex = i;
                                    break;
                                }
                            }
                        }
                        if (paramIndex != -1) {
                            actualTypeArguments[0] = ownerType.getActualTypeArguments()[paramIndex];
                            itemType = new ParameterizedTypeImpl(itemParameterized.getOwnerType(), itemParameterized.getRawType(), actualTypeArguments);
                        }
                    }
                }
            }
        } else if ((itemType instanceof TypeVariable) && (type instanceof Class)) {
            Class ownerClass = (Class) type;
            TypeVariable variable = (TypeVariable) itemType;
            ownerClass.getTypeParameters();
            int length = ownerClass.getTypeParameters().length;
            for (int i = 0; i < length; i++) {
                TypeVariable parameter = ownerClass.getTypeParameters()[i];
                if (parameter.getName().equals(variable.getName())) {
                    Type[] bounds = parameter.getBounds();
                    if (bounds.length == 1) {
                        itemType = bounds[0];
                    }
                    break;
                }
            }
        }
        JsonLexer currentLexer = parser.lexer;
        if (currentLexer.token() == 14) {
            if (deserializer == null) {
                deserializer = parser.getConfig().getDeserializer(itemType);
                valueDeserializer = deserializer;
                elementToken = deserializer.getFeatures();
            }
            // Moves past the current token, passing the element features so that nextToken can
            // read the first element.
            currentLexer.nextToken(elementToken);
            int itemIndex = 0;
            while (true) {
                // With AllowArbitraryCommas on, runs of token 16 are skipped, so empty slots add
                // no elements.
                if (currentLexer.isEnabled(Feature.AllowArbitraryCommas)) {
                    while (currentLexer.token() == 16) {
                        currentLexer.nextToken();
                    }
                }
                // Token 15 ends the loop; the lexer advances once more before control returns to
                // the caller.
                if (currentLexer.token() == 15) {
                    currentLexer.nextToken(16);
                    break;
                }
                // The position is passed as the field name, so the third element is read with
                // Integer 2.
                list.add(deserializer.deserialize(parser, itemType, Integer.valueOf(itemIndex)));
                // Called after each add so that references the parser has pending on this list can
                // be filled in.
                parser.checkListResolve(list);
                if (currentLexer.token() == 16) {
                    currentLexer.nextToken(elementToken);
                }
                itemIndex++;
            }
        } else {
            if (deserializer == null) {
                deserializer = parser.getConfig().getDeserializer(itemType);
                valueDeserializer = deserializer;
            }
            list.add(deserializer.deserialize(parser, itemType, Integer.valueOf(0)));
            parser.checkListResolve(list);
        }
        parser.restoreContext(state);
        // When no object exists yet, the list is kept under the field name in fieldValues instead
        // of being set directly.
        if (object == null) {
            fieldValues.put(fieldInfo.name, list);
        } else {
            setValue(object, list);
        }
    }
}
