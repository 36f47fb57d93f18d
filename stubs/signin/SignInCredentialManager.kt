// Stand-in for the credential manager and Google's sign-in service, which cannot run here (see
// README). It answers a Google ID token credential for the account that a test or the console sets in
// `account`, and fails with NoCredentialException when none is set.
package signin

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PrepareGetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class SignInCredentialManager(val context: Context) : CredentialManager {
  /** The signed-in account: its ID token, or null for none. */
  data class Account(val id: String, val idToken: String)

  companion object {
    @JvmField var account: Account? = null
  }

  override fun getCredentialAsync(
    context: Context,
    request: GetCredentialRequest,
    cancellationSignal: CancellationSignal?,
    executor: Executor,
    callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
  ) {
    // The request and the cancellation signal are ignored, unlike the real manager; the account is
    // read now, so changing it later doesn't affect this call.
    val signedIn = account
    executor.execute {
      if (signedIn == null) {
        callback.onError(NoCredentialException("No account is signed in"))
      } else {
        val data = Bundle().apply {
          putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", signedIn.id)
          putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", signedIn.idToken)
        }
        callback.onResult(GetCredentialResponse(CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)))
      }
    }
  }

  override fun getCredentialAsync(
    context: Context,
    pendingGetCredentialHandle: PrepareGetCredentialResponse.PendingGetCredentialHandle,
    cancellationSignal: CancellationSignal?,
    executor: Executor,
    callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
  ) = throw UnsupportedOperationException()

  override fun prepareGetCredentialAsync(
    request: GetCredentialRequest,
    cancellationSignal: CancellationSignal?,
    executor: Executor,
    callback: CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException>,
  ) = throw UnsupportedOperationException()

  override fun createCredentialAsync(
    context: Context,
    request: CreateCredentialRequest,
    cancellationSignal: CancellationSignal?,
    executor: Executor,
    callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
  ) {
    executor.execute { callback.onError(CreateCredentialUnsupportedException()) }
  }

  override fun clearCredentialStateAsync(
    request: ClearCredentialStateRequest,
    cancellationSignal: CancellationSignal?,
    executor: Executor,
    callback: CredentialManagerCallback<Void?, ClearCredentialException>,
  ) {
    // Reports success but leaves account set, so the next request still gets it; the real manager
    // has its providers clear their state.
    executor.execute { callback.onResult(null) }
  }

  override fun createSettingsPendingIntent() = throw UnsupportedOperationException()
}
