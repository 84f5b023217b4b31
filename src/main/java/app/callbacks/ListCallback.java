/*
 * Passes a raw result list, or calls onEmpty instead when there is none.
 */
package app.callbacks;

import java.util.List;

public interface ListCallback {

    void onList(List results);

    void onEmpty();
}
