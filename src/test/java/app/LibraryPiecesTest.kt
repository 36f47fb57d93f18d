/*
 * Tests that drive several helper classes directly on small inputs, and whose expected values fix
 * their behaviour. The helpers are type-info equality, a dispatch function with several kinds, a
 * parcel field writer and reader, a blocking input stream over a byte channel, and plugin
 * installation with a few formatting lambdas. Each test builds its own objects, so no state is
 * shared between them. The Robolectric runner supplies a working Parcel.
 */
package app

import android.os.Parcel
import androidx.collection.ArrayMap
import app.dispatch.DispatchFunction
import app.lambda.CaseLambda
import app.lambda.DescriptorFactory
import app.lambda.PluginRegistry
import app.parcel.ParcelWriter
import app.parcel.error.ParcelException
import app.runtime.Key
import app.stream.ChannelInputStream
import app.typeinfo.TypeInfo
import app.variance.TypeDescriptor
import app.variance.VarianceInfo
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writeByteArray
import kotlin.concurrent.thread
import kotlin.reflect.KVariance
import kotlinx.coroutines.runBlocking
import ktor.AttributeKey
import ktor.Attributes
import ktor.HttpClient
import ktor.HttpClientPlugin
import ktor.HttpClientPlugins.PLUGIN_INSTALLED_LIST
import ktor.ReadChannel
import serialization.EnumSerializer
import serialization.SerialDescriptor
import stdlib.KTypeProjection
import stdlib.TypeReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library pieces that R8 merged into the first commit, each on its own input. */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
  data class Type(val name: String) : TypeDescriptor {
    override fun getArguments() = emptyList<Any>()
    override fun getOrigin(): VarianceInfo? = null
    override fun isNullable() = false
    override fun toString() = name
  }

  /**
   * Named has no equals of its own, so two keys with the same text are still different keys.
   */
  class Named(val name: String) : Key {
    override fun toString() = name
  }

  @Test
  fun typeInfoComparesDescriptorsElseClassifiers() {
    val (k1, k2) = Named("K1") to Named("K2")
    // When both sides have descriptors, only the descriptors are compared, so K1 and K2 make no
    // difference; the keys decide only when both descriptors are null.
    assertEquals(TypeInfo(k1, Type("a")), TypeInfo(k2, Type("a")))
    assertNotEquals(TypeInfo(k1, Type("a")), TypeInfo(k1, null))
    assertEquals(TypeInfo(k1, null), TypeInfo(k1, null))
    assertNotEquals(TypeInfo(k1, null), TypeInfo(k2, null))
    assertEquals(Type("a").hashCode(), TypeInfo(k1, Type("a")).hashCode())
    assertEquals("TypeInfo(a) TypeInfo(K1)", "${TypeInfo(k1, Type("a"))} ${TypeInfo(k1, null)}")
  }

  @Test
  fun dispatchFunctionKinds() {
    // Kind 0 searches from index 1 for any listed character. The ';' at index 2 comes first and is
    // entry 1 of the array, giving (2, 1). From index 3 in "ab;c" there is no ';', so the result
    // is null.
    assertEquals(2 to 1, DispatchFunction(0, charArrayOf(',', ';')).invoke("ab;c,d", 1))
    assertNull(DispatchFunction(0, charArrayOf(';')).invoke("ab;c", 3))
    val out = mutableListOf<String>()
    val merge = DispatchFunction(1, headerbuilder.HeaderAppender { n, v -> out += "$n=$v" })
    for ((name, values) in listOf("Content-Type" to listOf("a"), "Date" to listOf("d1", "d2"), "Cookie" to listOf("a=1", "b=2"), "Accept" to listOf("x", "y"))) {
      merge.invoke(name, values)
    }
    // Content-Type is dropped, Date is added once per value, Cookie values are joined with "; "
    // and the other values with a comma.
    assertEquals(listOf("Date=d1", "Date=d2", "Cookie=a=1; b=2", "Accept=x,y"), out)
    val delay = DispatchFunction(2, callbacks.RetryDelay { _, retry -> 1000L * (retry as Int) })
    fun attempt(retryAfter: String?) = retry.RetryAttempt(http.ResponseInfo { headervalues.HeaderValues { if (it == "Retry-After") retryAfter else null } })
    // A Retry-After of "3" gives 3000 ms, though retry 1 alone would give 1000. The unreadable
    // "soon" falls back to 1000 * 2, and "0" also gives the fallback of 1000.
    assertEquals(listOf(3000L, 2000L, 1000L), listOf(delay.invoke(attempt("3"), 1), delay.invoke(attempt("soon"), 2), delay.invoke(attempt("0"), 1)))
    val added = mutableMapOf<String, Any?>()
    DispatchFunction(3, http.RequestBuilder { n, v -> added[n] = v }).invoke("A", listOf("1"))
    DispatchFunction(4, valuebuilder.ValuesBuilder { n, v -> added[n] = v }).invoke("B", listOf("2"))
    assertEquals(mapOf("A" to listOf("1"), "B" to listOf("2")), added)
  }

  @Test
  fun parcelWriterPatchesSizesAndWalksFields() {
    val parcel = Parcel.obtain()
    val writer = ParcelWriter(parcel)
    writer.writeFieldHeader(1)
    parcel.writeInt(7)
    writer.writeFieldHeader(2)
    parcel.writeString("x")
    writer.writeFieldHeader(9)
    parcel.setDataPosition(0)
    // The first int is 12, which is 4 for the size, 4 for the field number and 4 for the int 7, so
    // a field's size counts its own header.
    assertEquals(listOf(12, 1), listOf(parcel.readInt(), parcel.readInt()))
    fun reader() = ParcelWriter(parcel, 0, parcel.dataSize(), "", ArrayMap<Any, Any>(0), ArrayMap<Any, Any>(0), ArrayMap<Any, Any>(0))
    val reader = reader()
    // skipToField leaves the parcel at field 2's payload, so the string can be read straight away.
    assertTrue(reader.skipToField(2))
    assertEquals("x", parcel.readString())
    val child = reader.createChild()
    // The child covers the range from the parcel's current position to the reader's position, and
    // its prefix is indented by two spaces.
    assertEquals(listOf(parcel.dataPosition(), reader.position, "  "), listOf(child.start, child.end, child.prefix))
    assertEquals(false, reader().skipToField(3))
    parcel.setDataPosition(8)
    assertEquals("bad Parcel: pos=8 size=${parcel.dataSize()}", ParcelException("bad", parcel).message)
  }

  @Test
  fun channelInputStreamWaitsReadsAndEnds() {
    val channel = ByteChannel()
    val stream = ChannelInputStream(0, ReadChannel(channel))
    // The writer waits 200 ms, so the first read has to block until content arrives instead of
    // reporting the end of the stream.
    thread {
      Thread.sleep(200)
      runBlocking { channel.writeByteArray(byteArrayOf(1, -1, 3, 4, 5)); channel.flushAndClose() }
    }
    assertEquals(listOf(1, 255), listOf(stream.read(), stream.read()))
    val buffer = ByteArray(6)
    // 4 bytes are asked for at offset 2 but only 3 remain, so read returns 3, fills indices 2 to 4
    // and leaves the others zero.
    assertEquals(3, stream.read(buffer, 2, 4))
    assertEquals(listOf<Byte>(0, 0, 3, 4, 5, 0), buffer.toList())
    assertEquals(-1, stream.read())
    // Kind 1 reads through the stream it wraps, here one over the single byte 9.
    assertEquals(9, ChannelInputStream(1, ChannelInputStream(0, ReadChannel(ByteReadChannel(byteArrayOf(9))))).read())
    val open = ByteChannel()
    ChannelInputStream(0, ReadChannel(open)).close()
    assertTrue(open.isClosedForRead)
  }

  class Plugin(private val name: AttributeKey) : HttpClientPlugin {
    val installed = mutableListOf<Any>()
    override fun getKey() = name
    override fun prepare(configure: Function1<Any?, Any?>): Any = mutableListOf<String>().also { configure(it) }
    override fun install(plugin: Any, scope: HttpClient) { installed += plugin }
  }

  @Test
  fun pluginsInstallOnceWithTheirConfigurationsChained() {
    val registry = PluginRegistry()
    // Both plugins share the key p, so the second install adds its configuration to the first
    // plugin's entry.
    val (first, second) = AttributeKey("p").let { Plugin(it) to Plugin(it) }
    registry.install(first) { @Suppress("UNCHECKED_CAST") (it as MutableList<String>) += "a" }
    registry.install(second) { @Suppress("UNCHECKED_CAST") (it as MutableList<String>) += "b" }
    val client = HttpClient(registry)
    (registry.plugins[first.getKey()] as CaseLambda).invoke(client)
    assertEquals(listOf(listOf("a", "b")), first.installed)
    assertTrue(second.installed.isEmpty())
    assertEquals(listOf("a", "b"), (client.attributes.map[PLUGIN_INSTALLED_LIST] as Attributes).map[first.getKey()])

    // Kind 9 percent-encodes one byte into the builder: space becomes %20, a line feed %0A, and a
    // letter stays as it is.
    assertEquals("%20|%0A|a", listOf(' ', '\n', 'a').joinToString("|") { c -> StringBuilder().also { CaseLambda(9, it).invoke(c.code.toByte()) }.toString() })
    // Kind 12 writes a projection as its variance followed by its type, and a projection with
    // neither as a star.
    assertEquals("in Int|*", listOf(KTypeProjection(KVariance.IN, TypeReference("Int")), KTypeProjection(null, null)).joinToString("|") { CaseLambda(12, TypeReference("T")).invoke(it) as String })
    assertEquals("kotlin.Unit", (DescriptorFactory(6).invoke() as SerialDescriptor).getSerialName())
    assertEquals("io.ktor.util.date.Month", (DescriptorFactory(13).invoke() as EnumSerializer).serializer.descriptor.serialName)
  }
}
