// Stand-in: kotlinx.coroutines job types under the R8 names that CaseLambda uses.
package f5

typealias z0_2 = kotlinx.coroutines.CompletableJob
typealias l1_2 = kotlinx.coroutines.CompletableJob
typealias j0_2 = kotlinx.coroutines.DisposableHandle
typealias d0_2 = kotlinx.coroutines.Job
