/*
 * Represents the query kind of rescore profile, which adds no fields beyond those it inherits from
 * RescoreProfileBase. Its kind is reported as Query. On output it writes a "type" of "query"
 * ahead of the inherited fields, and on input that key is skipped because the class already fixes
 * the kind.
 */
package co.elastic.clients.elasticsearch.core.search;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class QueryRescoreProfile extends RescoreProfileBase implements RescoreProfileVariant {
	// ---------------------------------------------------------------------------------------------

	private QueryRescoreProfile(Builder builder) {
		super(builder);

	}

	public static QueryRescoreProfile of(Function<Builder, ObjectBuilder<QueryRescoreProfile>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * {@link RescoreProfile} variant kind.
	 */
	@Override
	public RescoreProfile.Kind _rescoreProfileKind() {
		return RescoreProfile.Kind.Query;
	}

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.write("type", "query");
		super.serializeInternal(generator, mapper);

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link QueryRescoreProfile}.
	 */
	public static class Builder extends RescoreProfileBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<QueryRescoreProfile> {
		public Builder() {
		}

		private Builder(QueryRescoreProfile instance) {
			super(instance);
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link QueryRescoreProfile}.
		 */
		@Override
		public QueryRescoreProfile build() {
			_checkSingleUse();

			return new QueryRescoreProfile(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link QueryRescoreProfile}
	 */
	public static final JsonpDeserializer<QueryRescoreProfile> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, QueryRescoreProfile::setupQueryRescoreProfileDeserializer);

	protected static void setupQueryRescoreProfileDeserializer(ObjectDeserializer<Builder> op) {
		RescoreProfileBase.setupRescoreProfileBaseDeserializer(op);
		op.ignore("type");

	}

}
