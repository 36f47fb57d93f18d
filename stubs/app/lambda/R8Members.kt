// Stand-in: the R8 member names that CaseLambda calls on kotlinx.coroutines, ktor and slf4j
// objects, each handing on to the public member it stands for.
package app.lambda

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** CompletableJob.complete() */
internal fun CompletableJob.X(): Boolean = complete()

/** Job.cancel(cause) */
internal fun Job.s(cause: java.util.concurrent.CancellationException?) = cancel(cause)

/** makeCompleting: a failure state completes the job exceptionally, any other completes it. */
internal fun CompletableJob.L(state: Any?): Boolean =
  if (state is f5.p_2) completeExceptionally(state.a) else complete()

/** DisposableHandle.dispose() */
internal fun DisposableHandle.a() = dispose()

/** Logger.trace(message) */
internal fun org.slf4j.Logger.e(message: String) = trace(message)

/** HttpRequestBuilder.executionContext */
internal val io.ktor.client.request.HttpRequestBuilder.e: Job get() = executionContext
