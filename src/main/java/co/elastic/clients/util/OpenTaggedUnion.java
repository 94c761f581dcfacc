/*
 * A tagged union that may also hold a custom variant, named by _customKind().
 */
package co.elastic.clients.util;

import javax.annotation.Nullable;

public interface OpenTaggedUnion<Kind, Variant> extends TaggedUnion<Kind, Variant> {
	@Nullable
	String _customKind();
}
