// Stand-in: io.ktor.client.request.forms.FormPart under R8's name.
package n3;

public final class d_2 {
    public final String key;
    public final Object value;
    public final r3.h_2 headers;
    public d_2(String key, Object value, r3.h_2 headers) { this.key = key; this.value = value; this.headers = headers; }
}
