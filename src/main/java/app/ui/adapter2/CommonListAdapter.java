/*
 * Generic list adapter that adds only a holder type for an item's text and image views to
 * TreeAdapter, and passes its construction straight through.
 */
package app.ui.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.model2.TreeAdapter;

import java.util.List;

/**
 * 基于树形Adapter的通用列表Adapter
 */
public class CommonListAdapter<T> extends TreeAdapter<T> {

    public CommonListAdapter(ListView listView, Context context, List<T> source, int initVisibleFlag) throws IllegalAccessException {
        super(listView, context, source, initVisibleFlag);
    }


    public final class ItemHolder {
        public TextView textView;
        public ImageView imageView;

        /**
         * The Placeholder argument is ignored and both view fields start out null.
         */
        public ItemHolder(Placeholder placeholder) {
        }
    }
}
