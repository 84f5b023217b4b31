package app.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Parts of a styled text, each with its size in pixels, colour and an optional click listener;
 * the caller joins them and sets the spans.
 */
public class TextBuilder {

    public final Context context;
    public final List<TextItem> items = new ArrayList<TextItem>();

    public TextBuilder(Context context) {
        this.context = context;
    }

    public void addItem(String text, int sizePx, int color) {
        items.add(new TextItem(text, sizePx, color, null));
    }

    public static class TextItem {
        public final String text;
        public final int marginPx;
        public final int color;
        public final View.OnClickListener listener;

        public TextItem(String text, int marginPx, int color, View.OnClickListener listener) {
            this.text = text;
            this.marginPx = marginPx;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Hands a click on its part of the text to the listener.
     */
    public static class ClickLinkSpan extends ClickableSpan {
        public final View.OnClickListener listener;

        public ClickLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }
}
