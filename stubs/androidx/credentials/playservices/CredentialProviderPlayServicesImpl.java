// Stand-in: the Play services credential provider, which cannot run here; only the failure lambda
// of its clearing of credential state, which PurchaseCallback calls, is here.
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.ClearCredentialUnknownException;

import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk(CredentialProviderPlayServicesImpl provider, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback callback, Exception exception) {
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            return;
        }
        executor.execute(() -> callback.onError(new ClearCredentialUnknownException(exception.getMessage())));
    }
}
