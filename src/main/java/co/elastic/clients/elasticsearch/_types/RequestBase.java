/*
 * Base of the request classes; their builders share the single-use guard and list helpers.
 */
package co.elastic.clients.elasticsearch._types;

import co.elastic.clients.util.ObjectBuilderBase;

public abstract class RequestBase {

	public abstract static class AbstractBuilder<BuilderT extends AbstractBuilder<BuilderT>>
			extends
				ObjectBuilderBase {
		protected abstract BuilderT self();
	}
}
