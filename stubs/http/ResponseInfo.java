// Stand-in: io.ktor.client.statement.HttpResponse's headers.
package http;

public interface ResponseInfo {
    headervalues.HeaderValues headers();
}
