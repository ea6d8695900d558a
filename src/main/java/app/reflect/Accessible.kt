package app.reflect

/**
 * Invocable and Function are bound to the same result type R.
 */
interface Accessible<R> :
    Invocable<R>,
    Function<R>
