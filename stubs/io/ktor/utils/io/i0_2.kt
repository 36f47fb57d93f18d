// Stand-in: ktor-io's ByteReadChannel.cancel() extension under R8's name.
package io.ktor.utils.io

object i0_2 {
  @JvmStatic
  fun a(channel: t_2) = channel.channel.cancel()
}
