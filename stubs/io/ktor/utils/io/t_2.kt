// Stand-in: io.ktor.utils.io.ByteReadChannel under R8's name, wrapping a real channel: e() is
// isClosedForRead, c() its read buffer (m() exhausted, readByte, c() readAtMostTo, e the size).
package io.ktor.utils.io

@OptIn(InternalAPI::class, kotlinx.io.InternalIoApi::class)
class t_2(@JvmField val channel: ByteReadChannel) {
  fun e(): Boolean = channel.isClosedForRead

  fun c(): Buffer = Buffer(channel.readBuffer)

  suspend fun awaitContent(min: Int): Boolean = channel.awaitContent(min)

  class Buffer(private val source: kotlinx.io.Source) {
    @JvmField val e: Long = source.buffer.size

    fun m(): Boolean = source.exhausted()

    fun readByte(): Byte = source.readByte()

    fun c(sink: ByteArray, startIndex: Int, endIndex: Int): Int = source.readAtMostTo(sink, startIndex, endIndex)
  }
}
