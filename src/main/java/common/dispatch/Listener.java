package common.dispatch;

/**
 * Waits in DataRequestTask.pendingCallback / ImageUploadTask.pendingCallback and runs once when
 * a request ends without success.
 */
public interface Listener
{
    void onEvent();
}
