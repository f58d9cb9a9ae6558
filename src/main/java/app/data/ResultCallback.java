/*
 * Three-way outcome callback that reports a failure with its exception, a success or a
 * cancellation.
 */
package app.data;

public interface ResultCallback {

    void onError(Exception e);

    void onSuccess();

    void onCancel();
}
