/*
 * Runs a bridge request and, if anything throws, replies to the page with status -1 instead.
 */
package app.bridge

import org.json.JSONObject

internal suspend fun sendRequestCoroutine(
	bridge: WebBridge,
	keys: String?,
	json: String,
	requestId: String,
) {
	try {
		bridge.performRequest(json, keys, requestId)
	} catch (_: Exception) {
		val res = JSONObject()
		res.put("status", -1)
		PageCallback(bridge.activity, requestId).replyJson(res)
	}
}
