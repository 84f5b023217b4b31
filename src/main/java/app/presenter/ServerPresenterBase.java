/*
 * Abstract presenter base with no members; ServerListCallback casts it to ServerListLoader.
 */
package app.presenter;

public abstract class ServerPresenterBase extends BasePresenter {
    public ServerPresenterBase() {
    }
}
