// Stand-in: io.ktor.client.request.forms.FormBuilder: the parts it holds.
package ktor;

import java.util.ArrayList;

public final class FormBuilder {
    public final ArrayList parts = new ArrayList();
}
