package app.stdlib

/**
 * A type with only one value.
 */
object UnitMarker {
    /**
     * Returns the string `"kotlin.Unit"`.
     */
    override fun toString() = "kotlin.Unit"
}
