package app.reflect

/**
 * Invocable and x8.b are bound to the same result type R.
 */
interface Accessible<R> :
    Invocable<R>,
    x8.b<R>
