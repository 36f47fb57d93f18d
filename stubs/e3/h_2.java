// Stand-in: io.ktor.client.statement.HttpResponse under R8's name.
package e3;

public interface h_2 {
}
