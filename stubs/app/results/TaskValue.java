// Stand-in: a value that the credentials library hands to its callback.
package app.results;

public interface TaskValue {
}
