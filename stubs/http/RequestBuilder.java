// Stand-in: io.ktor.client.request.HttpRequestBuilder's headers.
package http;

public final class RequestBuilder {
    /**
     * Only caller-given headers; ktor's builder makes its own and holds URL, method and body.
     */
    public final valuebuilder.ValuesBuilder headers;
    public RequestBuilder(valuebuilder.ValuesBuilder headers) { this.headers = headers; }
}
