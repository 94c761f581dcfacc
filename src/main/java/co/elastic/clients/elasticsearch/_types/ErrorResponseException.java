/*
 * Thrown, or set as a failed future's cause, when the server answers a call with an error: it
 * carries the server's ErrorResponse.
 */
package co.elastic.clients.elasticsearch._types;

public class ErrorResponseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final ErrorResponse response;

	public ErrorResponseException(ErrorResponse response) {
		super("[" + response.error().type() + "] " + response.error().reason() + " (status " + response.status() + ")");
		this.response = response;
	}

	public final ErrorResponse response() {
		return this.response;
	}
}
