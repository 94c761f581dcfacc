/*
 * Reads a union's value as the variant of a given kind.
 */
package co.elastic.clients.util;

public class TaggedUnionUtils {
	private TaggedUnionUtils() {
	}

	/**
	 * Returns the union's value, or throws IllegalStateException when the union holds another kind.
	 */
	@SuppressWarnings("unchecked")
	public static <K, V, T> T get(TaggedUnion<K, V> union, K kind) {
		if (union._kind() != kind) {
			throw new IllegalStateException("Cannot get '" + kind + "' variant: current variant is '"
					+ union._kind() + "'.");
		}
		return (T) union._get();
	}
}
