// Stand-in: androidx.credentials.CredentialManagerCallback under R8's name.
package c0;

public interface f_2 extends androidx.credentials.CredentialManagerCallback {
}
