/*
 * Clears stored credential state, skipping the call when authClient is null.
 */
package app.bridge

import androidx.credentials.ClearCredentialStateRequest

internal suspend fun stateClearCoroutine(bridge: AuthBridge) {
	bridge.authClient?.clearCredentialState(ClearCredentialStateRequest())
}
