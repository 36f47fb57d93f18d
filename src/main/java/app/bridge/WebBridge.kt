/*
 * Lets page JavaScript send HTTP requests described as JSON and returns the results through
 * PageCallback. execute lazily creates one shared Ktor client and launches each request on the
 * activity's lifecycle scope. performRequest builds and sends the request, then replies with its
 * status and body, while sendRequestCoroutine reports any throw.
 */
package app.bridge

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.welvitra.MainActivity
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class WebBridge(val activity: MainActivity) {

	private var client: HttpClient? = null
	/**
	 * Tracks only the latest launched request, so cancelRequest stops that one while earlier
	 * requests keep running.
	 */
	private var job: Job? = null

	@JavascriptInterface
	fun execute(action: String, arguments: String, keys: String?, callbackId: String) {
		// performRequest dereferences the client with !!, so it must be created here first;
		// installing HttpTimeout lets the per-request timeout block apply.
		if (client == null) client = HttpClient(Android) { install(HttpTimeout) }
		when (action) {
			"request" -> job = activity.lifecycleScope.launch {
				sendRequestCoroutine(this@WebBridge, keys, arguments, callbackId)
			}
			"cancelRequest" -> {
				job?.cancel()
				job = null
			}
		}
	}

	suspend fun performRequest(
		json: String,
		keys: String?,
		requestId: String
	) {
		val jsonObject = JSONObject(json)

		// A missing or mistyped field throws JSONException, which surfaces to the page as a status
		// -1 reply.
		val isMultiPart = jsonObject.getBoolean("multiPart")
		val timeoutMillis = jsonObject.getLong("timeout")
		val urlString = jsonObject.getString("url")
		val requestHeaders = jsonObject.getJSONObject("headers")
		// Only secure URLs are allowed
		if (urlString.startsWith("https").not())
			throw RuntimeException()
		val response = client!!.request {
			url(urlString)
			method = HttpMethod(jsonObject.getString("method"))
			headers {
				for (key in requestHeaders.keys()) {
					append(key, requestHeaders.getString(key))
				}
			}
			if (isMultiPart) {
				setBody(MultiPartFormDataContent(formData {
					// keys is a JSON array of field names whose values come from the same object,
					// e.g. ["a"] sends form field a with the object's "a" string.
					val names = JSONArray(keys)
					for (index in 0 until names.length()) {
						val name = names.getString(index)
						append(name, jsonObject.getString(name))
					}
				}))
			} else if (jsonObject.has("body")) {
				setBody(jsonObject.getString("body"))
			}
			timeout {
				requestTimeoutMillis = timeoutMillis
				connectTimeoutMillis = timeoutMillis
				socketTimeoutMillis = timeoutMillis
			}
		}
		val body = response.body<String>()
		val result = JSONObject()
		result.put("status", response.status.value)
		result.put("body", body)
		PageCallback(activity, requestId).replyJson(result)
	}
}
