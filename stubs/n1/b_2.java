// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// SynchronizationGuard.CriticalSection: b() runs it.
package n1;

public interface b_2 {
    Object b();
}
