// Stand-in: the credentials library's result callback (androidx.credentials.CredentialManagerCallback).
package app.tasks;

public interface TaskCompletionSink {
    void complete(Object value);

    void onResult(TaskResult result);
}
