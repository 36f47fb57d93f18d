// Stand-in: io.ktor.utils.io.ByteReadChannel as R8 left it, wrapping a real channel: its
// closed-for-read state, its read buffer and awaitContent.
package ktor

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI

@OptIn(InternalAPI::class, kotlinx.io.InternalIoApi::class)
class ReadChannel(@JvmField val channel: ByteReadChannel) {
  fun isClosedForRead(): Boolean = channel.isClosedForRead
  fun readBuffer(): Buffer = Buffer(channel.readBuffer)
  suspend fun awaitContent(min: Int): Boolean = channel.awaitContent(min)

  class Buffer(private val source: kotlinx.io.Source) {
    @JvmField val size: Long = source.buffer.size
    fun exhausted(): Boolean = source.exhausted()
    fun readByte(): Byte = source.readByte()
    fun readAtMostTo(sink: ByteArray, startIndex: Int, endIndex: Int): Int = source.readAtMostTo(sink, startIndex, endIndex)
  }
}
