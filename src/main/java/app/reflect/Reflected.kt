package app.reflect

/**
 * Fixes the Accessible result type to x8.f_2 for every V.
 */
interface Reflected<V> :
    Accessible<x8.f_2>
