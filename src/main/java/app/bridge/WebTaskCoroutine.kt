package app.bridge

import androidx.credentials.GetCredentialRequest
import androidx.emoji2.text.r_2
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
		val response = bridge.authClient!!.getCredential(activity, request)
		val credential = GoogleIdTokenCredential.createFrom(response.credential.data)
		r_2(activity, requestId).w(true, r_2.u(credential.idToken), true, null)
	} catch (_: Exception) {
		r_2(activity, requestId).w(false, null, true, null)
	}
}
