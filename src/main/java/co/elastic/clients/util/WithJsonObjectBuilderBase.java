/*
 * Base of the builders of JSON objects, typed by the concrete builder so that generic setters can
 * return it through self().
 */
package co.elastic.clients.util;

public abstract class WithJsonObjectBuilderBase<B> extends ObjectBuilderBase {
	protected abstract B self();
}
