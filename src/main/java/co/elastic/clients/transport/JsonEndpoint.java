/*
 * An endpoint whose reply is JSON, read by the response deserializer.
 */
package co.elastic.clients.transport;

import co.elastic.clients.json.JsonpDeserializer;

public interface JsonEndpoint<RequestT, ResponseT, ErrorT> extends Endpoint<RequestT, ResponseT, ErrorT> {

	JsonpDeserializer<ResponseT> responseDeserializer();
}
