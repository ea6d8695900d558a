/*
 * Converts a KClass to a Class and maps each listed primitive class to its boxed wrapper, so a
 * class named "int" becomes Integer and "void" becomes Void.
 */
package reflect

import kotlin.reflect.KClass

// Returns the Java class, boxing primitive types into their wrapper classes
fun <T : Any> KClass<T>.toJavaClass(): Class<T> {
    // The cast throws ClassCastException if the receiver is not a kotlin.jvm.internal.c.
    val javaClass = (this as kotlin.jvm.internal.c).a() as Class<T>
    return if (javaClass.isPrimitive) {
        // Primitives are matched by their Java name.
        when (javaClass.name) {
            "boolean" -> java.lang.Boolean::class.java as Class<T>
            "char" -> Character::class.java as Class<T>
            "byte" -> java.lang.Byte::class.java as Class<T>
            "short" -> java.lang.Short::class.java as Class<T>
            "int" -> Integer::class.java as Class<T>
            "float" -> java.lang.Float::class.java as Class<T>
            "long" -> java.lang.Long::class.java as Class<T>
            "double" -> java.lang.Double::class.java as Class<T>
            "void" -> Void::class.java as Class<T>
            else -> javaClass
        }
    } else {
        javaClass
    }
}
