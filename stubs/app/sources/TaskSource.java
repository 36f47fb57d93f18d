// Stand-in: a credentials library controller that holds its callback.
package app.sources;

public interface TaskSource {
    app.tasks.TaskCompletionSink callback();
}
