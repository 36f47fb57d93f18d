// Stand-in: a result that the credentials library hands to its callback.
package app.tasks;

public interface TaskResult {
}
