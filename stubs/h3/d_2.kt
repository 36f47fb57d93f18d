// Stand-in: io.ktor.client.engine.HttpClientEngine under R8's name.
package h3

typealias d_2 = io.ktor.client.engine.HttpClientEngine
