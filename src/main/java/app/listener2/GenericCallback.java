/*
 * Empty generic interface; its type parameter constrains no declared method.
 */
package app.listener2;

public interface GenericCallback<T> {
}
