/*
 * A duration such as 30s or 1h, kept as its text: sent as such in query strings and written and
 * read as a JSON string.
 */
package co.elastic.clients.elasticsearch._types;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.ObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

@JsonpDeserializable
public class Time implements JsonpSerializable {
	private final String time;

	private Time(Builder builder) {
		this.time = ApiTypeHelper.requireNonNull(builder.time, this, "time");
	}

	/**
	 * The duration's text, as it goes into a query string.
	 */
	public String _toJsonString() {
		return this.time;
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.write(this.time);
	}

	@Override
	public String toString() {
		return this.time;
	}

	public static class Builder extends ObjectBuilderBase implements ObjectBuilder<Time> {
		private String time;

		public Builder time(String value) {
			this.time = value;
			return this;
		}

		@Override
		public Time build() {
			_checkSingleUse();
			return new Time(this);
		}
	}

	public static final JsonpDeserializer<Time> _DESERIALIZER = JsonpDeserializer.stringDeserializer()
			.map(value -> new Time.Builder().time(value).build());
}
