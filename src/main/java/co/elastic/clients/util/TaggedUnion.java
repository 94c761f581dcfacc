/*
 * A value that is one of several variants, with the kind that names it.
 */
package co.elastic.clients.util;

public interface TaggedUnion<Kind, Variant> {
	Kind _kind();

	Variant _get();
}
