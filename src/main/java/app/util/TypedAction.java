/*
 * Contract for an object with an action, apply, and a getType accessor that reports a reflective
 * Type.
 */
package app.util;

import java.lang.reflect.Type;

public interface TypedAction {
    void apply();

    Type getType();
}
