/*
 * Runs one of several unrelated single-argument bodies chosen by kind: installing a plugin into a
 * client, reacting to a job's completion or failure, building serial descriptors for polymorphic
 * and triple serializers, and formatting collection elements, descriptor elements, URL bytes and
 * type projections as text. Most bodies cast captured and p1 to the types they need, so pairing a
 * kind with the wrong captured value throws ClassCastException. Kinds 0 to 11 are matched exactly,
 * and any other value, negatives included, reaches the type projection formatter.
 */
package app.lambda

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import ktor.Attributes
import ktor.Codecs
import ktor.HttpClient
import ktor.HttpClientPlugin
import ktor.HttpClientPlugins
import ktor.HttpRequestLifecycle
import serialization.ClassSerialDescriptorBuilder
import serialization.PolymorphicSerializer
import serialization.SerialDescriptor
import serialization.SerialDescriptors
import serialization.SerialKind
import serialization.StringSerializer
import serialization.TripleSerializer
import stdlib.ClassReference
import stdlib.KTypeProjection
import stdlib.TypeReference
import java.util.concurrent.CancellationException

/**
 * Several single-argument function bodies in one class; [kind] picks the body
 * that runs and [captured] holds the value it closes over.
 */
class CaseLambda(
  val kind: Int,
  val captured: Any?,
) : (Any?) -> Any {
  override fun invoke(p1: Any?): Any {
    return when (kind) {
      0 -> {
        val target = captured as HttpClientPlugin
        val it = p1 as HttpClient
        val visited = it.attributes.computeIfAbsent(HttpClientPlugins.PLUGIN_INSTALLED_LIST, DescriptorFactory(0)) as Attributes
        // The !! throws NullPointerException when no config hook is registered under the plugin's
        // key.
        val stored = it.config.hooks[target.getKey()]!!
        // prepare runs before install, and the result is recorded in the installed map only after
        // install returns, so an install that throws leaves nothing recorded for that key.
        val result = target.prepare(stored as (Any) -> Unit)
        target.install(result, it)
        visited.put(target.getKey(), result)
        Unit
      }
      1 -> {
        val target = captured as HttpClientEngine
        // The throwable is not read, so the engine closes whether its job failed or completed
        // normally.
        val it = p1 as Throwable?
        target.close()
        Unit
      }
      2 -> {
        val target = captured as AbstractCollection<*>
        val it = p1
        // The identity check lets a collection that contains itself be rendered without recursing
        // into itself.
        if (it === target) "(this Collection)" else it.toString()
      }
      3 -> {
        val target = captured as CompletableJob
        val it = p1 as Throwable?
        target.complete()
        Unit
      }
      4 -> {
        val target = captured as CompletableJob
        val it = p1 as Throwable?
        val targetLogger = HttpRequestLifecycle.LOGGER
        // A non-null cause means the engine job failed, and that cause is attached to the
        // CancellationException so the request job keeps the original error.
        if (it != null) {
          targetLogger.trace("Cancelling request because engine Job failed with error: $it")
          target.cancel(CancellationException("Engine failed").also {createdException -> createdException.initCause(it)
          }
          )
        } else {
          targetLogger.trace("Cancelling request because engine Job completed")
          target.complete()
        }
        Unit
      }
      5 -> {
        val target = captured as DisposableHandle
        val it = p1 as Throwable?
        target.dispose()
        Unit
      }
      6 -> {
        val target = captured as HttpRequestBuilder
        val it = p1 as Throwable?
        val deferred = target.executionContext as CompletableJob
        // Copies the outcome onto the builder's execution context, which must be a CompletableJob
        // or the cast above throws.
        if (it == null)
            deferred.complete()
        else
            deferred.completeExceptionally(it)
        Unit
      }
      7 -> {
        val target = captured as Job
        // The job is cancelled with no cause, whatever throwable arrives.
        val it = p1 as Throwable?
        target.cancel(null)
        Unit
      }
      8 -> {
        val target = captured as PolymorphicSerializer
        val receiver = p1 as ClassSerialDescriptorBuilder
        // A polymorphic value is described as two elements, a string type followed by a contextual
        // value whose serial name embeds the base class's simple name, so a base class Shape gives
        // kotlinx.serialization.Polymorphic<Shape>.
        ClassSerialDescriptorBuilder.element(receiver, "type", StringSerializer.descriptor)
        ClassSerialDescriptorBuilder.element(
          receiver,
          "value",
          SerialDescriptors.buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic<" + (target.baseClass as ClassReference).getSimpleName() + ">",
            SerialKind.CONTEXTUAL,
            emptyArray<SerialDescriptor>(),
          ),
        )
        Unit
      }
      9 -> {
        val target = captured as StringBuilder
        val it = p1 as Byte
        // Space is written as "%20"; bytes outside both Codecs sets are percent-encoded, and all
        // others are appended unchanged.
        if (it.toInt() == ' '.toInt()) {
            target.append("%20")
        } else if (it !in Codecs.URL_ALPHABET && it !in Codecs.URL_PROTOCOL_PART) {
            target.append(Codecs.percentEncode(it))
        } else {
            target.append(it.toInt().toChar())
        }
        Unit
      }
      10 -> {
        // Renders element index it as name and serial name, so an element named id whose
        // descriptor's serial name is Int gives "id: Int".
        val it = p1 as Int
        val target = captured as SerialDescriptor
        "${target.getElementName(it)}: ${target.getElementDescriptor(it).getSerialName()}"
      }
      11 -> {
        val target = captured as TripleSerializer
        val receiver = p1 as ClassSerialDescriptorBuilder
        // Elements are added in first, second, third order, which gives them indices 0, 1 and 2.
        ClassSerialDescriptorBuilder.element(receiver, "first", target.aSerializer.getDescriptor())
        ClassSerialDescriptorBuilder.element(receiver, "second", target.bSerializer.getDescriptor())
        ClassSerialDescriptorBuilder.element(receiver, "third", target.cSerializer.getDescriptor())
        Unit
      }
      else -> {
        val self = captured as TypeReference
        val p = p1 as KTypeProjection
        val variance = p.variance
        val type = p.type
        // A null variance marks a star projection and is rendered as a bare asterisk.
        if (variance == null) {
          "*"
        } else {
          // TypeReference types go through asString(true), and any other type falls back to
          // toString.
          val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
          // Ordinal 0 leaves the type bare, 1 prefixes "in" and 2 prefixes "out", so ordinal 2
          // with type String gives "out String".
          when (variance.ordinal) {
            0 -> typeString
            1 -> "in $typeString"
            2 -> "out $typeString"
            else -> throw NoWhenBranchMatchedException()
          }
        }
      }
    }
  }
}
