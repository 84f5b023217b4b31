/*
 * Callback type that receives any number of results at once as varargs.
 */
package app.callback;

public interface ArrayCallback<T> {
    void accept(T... result);
}
