/*
 * Contract for a loading indicator that can be hidden, asked whether it is showing and asked for
 * its title.
 */
package app.data;

public interface LoadingView {
    void hide();

    boolean isShowing();

    String getTitle();
}
