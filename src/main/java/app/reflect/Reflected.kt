package app.reflect

/**
 * Fixes the Accessible result type to Unit for every V.
 */
interface Reflected<V> :
    Accessible<Unit>
