/*
 * Two-outcome callback with one method for success and one for failure, neither carrying data.
 */
package jalrifen;

public interface Callback {
    public void onSuccess();

    public void onFailed();
}
