package app.bridge

import androidx.emoji2.text.r_2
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
		r_2(bridge.activity, requestId).H(res)
	}
}
