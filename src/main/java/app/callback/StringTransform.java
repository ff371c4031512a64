/*
 * Generic single-method conversion from an input of type E to a result of type T.
 */
package app.callback;

public interface StringTransform<E, T> {
    T transform(E input);
}
