// Stand-in: a library serial executor: scheduleNext runs the next queued task.
package app.executor;

public interface SerialExecutor {
    void scheduleNext();
}
