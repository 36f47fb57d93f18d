// Stand-in: ktor-io's ByteReadChannel.cancel() extension for the ReadChannel stand-in.
package ktor

import io.ktor.utils.io.cancel

object ReadChannels {
  @JvmStatic
  fun cancel(channel: ReadChannel) = channel.channel.cancel()
}
