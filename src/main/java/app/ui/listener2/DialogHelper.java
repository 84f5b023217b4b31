package app.ui.listener2;

import android.content.Context;

/**
 * Accepts a context but stores nothing; show, hide and dismiss have empty bodies.
 */
public class DialogHelper {

    public DialogHelper(Context context) {
    }

    public void show() {
    }

    public void hide() {
    }

    public void dismiss() {
    }
}
