package app.bridge

import androidx.credentials.GetCredentialRequest
import androidx.emoji2.text.r_2
import java.util.UUID

internal suspend fun webTaskCoroutine(bridge: CredentialBridge, requestId: String) {
	val activity = bridge.activity
	try {
		val req = UUID.randomUUID().toString()
		val request = GetCredentialRequest.Builder()
			.addCredentialOption(v2.a_2(req))
			.build()
		val response = bridge.credentialManager!!.getCredential(activity, request)
		val credential = r.k_2.c0(response.credential.data)
		r_2(activity, requestId).w(true, r_2.u(credential.d), true, null)
	} catch (_: Exception) {
		r_2(activity, requestId).w(false, null, true, null)
	}
}
