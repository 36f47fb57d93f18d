/*
 * Requests a Google ID token through Credential Manager with a fresh random nonce, then replies to
 * the page with the quoted token, or with false on any failure.
 */
package app.bridge

import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.welvitra.R
import java.util.UUID

internal suspend fun webTaskCoroutine(bridge: AuthBridge, requestId: String) {
	val activity = bridge.activity
	try {
		val req = UUID.randomUUID().toString()
		val request = GetCredentialRequest.Builder()
			.addCredentialOption(GetGoogleIdOption.Builder().setServerClientId(activity.getString(R.string.server_client_id)).setNonce(req).build())
			.build()
		// authClient must be set beforehand; a null client throws here and is reported to the page
		// as a failure.
		val response = bridge.authClient!!.getCredential(activity, request)
		val credential = GoogleIdTokenCredential.createFrom(response.credential.data)
		PageCallback(activity, requestId).reply(true, PageCallback.quote(credential.idToken), true, null)
	} catch (_: Exception) {
		PageCallback(activity, requestId).reply(false, null, true, null)
	}
}
