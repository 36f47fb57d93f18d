// Stand-in: a credentials library provider that holds its callback.
package app.providers;

public interface TaskProvider {
    app.tasks.TaskCompletionSink callback();
}
