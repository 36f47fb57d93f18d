package app.bridge

import androidx.credentials.ClearCredentialStateRequest

internal suspend fun stateClearCoroutine(bridge: CredentialBridge) {
	bridge.credentialManager?.clearCredentialState(ClearCredentialStateRequest())
}
