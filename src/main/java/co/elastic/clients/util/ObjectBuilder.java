/*
 * A builder that produces one object of type T.
 */
package co.elastic.clients.util;

public interface ObjectBuilder<T> {
	T build();
}
