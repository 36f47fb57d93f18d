package app.lambda

import q5.a_2
import q5.i_2
import s5.o1
import s5.p1_2
import u4.q_2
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
import java.util.concurrent.CancellationException

/**
 * Several single-argument function bodies in one class; [kind] picks the body
 * that runs and [captured] holds the value it closes over.
 */
class CaseLambda(
  val kind: Int,
  val captured: Any?,
) : (Any?) -> Any {
  /**
   * Each kind expects its own types for captured and p1; a mismatch throws ClassCastException, and
   * any kind outside 0..11 takes the last branch.
   */
  override fun invoke(p1: Any?): Any {
    return when (kind) {
      0 -> {
        val target = captured as HttpClientPlugin
        val it = p1 as HttpClient
        val visited = it.attributes.computeIfAbsent(HttpClientPlugins.PLUGIN_INSTALLED_LIST, DescriptorFactory(0)) as Attributes
        // Throws NullPointerException when nothing is stored under the target's key.
        val stored = it.config.hooks[target.getKey()]!!
        val result = target.prepare(stored as (Any) -> Unit)
        target.install(result, it)
        visited.put(target.getKey(), result)
        Unit
      }
      1 -> {
        val target = captured as HttpClientEngine
        val it = p1 as Throwable?
        target.close()
        Unit
      }
      2 -> {
        val target = captured as AbstractCollection<*>
        val it = p1
        // An element that is the collection itself prints as a placeholder, so toString does not
        // recurse into itself.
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
        // A null throwable means the engine Job completed normally; otherwise its error is kept as
        // the cause of the cancellation.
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
        if (it == null)
            deferred.complete()
        else
            deferred.completeExceptionally(it)
        Unit
      }
      7 -> {
        val target = captured as Job
        val it = p1 as Throwable?
        target.cancel(null)
        Unit
      }
      8 -> {
        val target = captured as o5.d_2
        val receiver = p1 as a_2
        a_2.a(receiver, "type", o1.b)
        a_2.a(
          receiver,
          "value",
          h4.h_2.e(
            "kotlinx.serialization.Polymorphic<" + (target.a as u4.e).b() + ">",
            i_2.b,
            emptyArray<q5.g_2>(),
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
        val it = p1 as Int
        val target = captured as q5.g_2
        "${target.e(it)}: ${target.j(it).b()}"
      }
      11 -> {
        val target = captured as p1_2
        val receiver = p1 as a_2
        a_2.a(receiver, "first", target.a.c())
        a_2.a(receiver, "second", target.b.c())
        a_2.a(receiver, "third", target.c.c())
        Unit
      }
      else -> {
        val self = captured as q_2
        val p = p1 as a5.f_2
        val variance = p.a
        val type = p.b
        // A null variance renders as the star projection.
        if (variance == null) {
          "*"
        } else {
          val typeString = (type as? q_2)?.d(true) ?: type.toString()
          // This mapping relies on the declaration order of the variance constants; reordering
          // them changes the output.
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
