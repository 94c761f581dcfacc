/*
 * Models the reply of the single-recovery lookup as a Recovery with no fields of its own. Its
 * builder extends Recovery's builder, and its deserializer reuses Recovery's field setup, so every
 * JSON field the reply can carry is the one Recovery defines.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ObjectBuilder;

import java.util.function.Function;

/**
 * Response of the {@code es/data_recovery.get_recovery} endpoint.
 */
@JsonpDeserializable
public class GetRecoveryResponse extends Recovery {

	private GetRecoveryResponse(GetRecoveryResponse.Builder builder) {
		super(builder);

	}

	public static GetRecoveryResponse of(Function<GetRecoveryResponse.Builder, ObjectBuilder<GetRecoveryResponse>> fn) {
		return fn.apply(new GetRecoveryResponse.Builder()).build();
	}

	/**
	 * Builder for {@link GetRecoveryResponse}.
	 */

	public static class Builder extends Recovery.AbstractBuilder<GetRecoveryResponse.Builder>
			implements
				ObjectBuilder<GetRecoveryResponse> {
		@Override
		protected GetRecoveryResponse.Builder self() {
			return this;
		}

		/**
		 * Builds a {@link GetRecoveryResponse}.
		 */
		@Override
		public GetRecoveryResponse build() {
			_checkSingleUse();

			return new GetRecoveryResponse(this);
		}
	}

	/**
	 * Json deserializer for {@link GetRecoveryResponse}
	 */
	public static final JsonpDeserializer<GetRecoveryResponse> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(GetRecoveryResponse.Builder::new, GetRecoveryResponse::setupGetRecoveryResponseDeserializer);

	/**
	 * Registers no fields beyond those Recovery registers, so any field Recovery does not register
	 * is not read into the builder.
	 */
	protected static void setupGetRecoveryResponseDeserializer(
			ObjectDeserializer<GetRecoveryResponse.Builder> op) {
		Recovery.setupRecoveryDeserializer(op);

	}

}
