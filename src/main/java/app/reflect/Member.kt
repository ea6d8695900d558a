/*
 * Marker type that is both a Container and an Element.
 */
package app.reflect

interface Member<T> :
    Container,
    Element
