// Stand-in: io.ktor.client.request.HttpRequestBuilder under R8's name.
package m3

typealias c_2 = io.ktor.client.request.HttpRequestBuilder
