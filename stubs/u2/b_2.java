// Stand-in: com.google.android.gms.tasks.OnFailureListener under R8's name; c is onFailure.
package u2;

public interface b_2 {
    void c(Exception exception);
}
