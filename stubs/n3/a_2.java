// Stand-in: io.ktor.client.request.forms.FormBuilder under R8's name; a holds its parts.
package n3;

import java.util.ArrayList;

public final class a_2 {
    public final ArrayList a = new ArrayList();
}
