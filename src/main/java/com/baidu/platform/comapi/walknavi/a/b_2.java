/*
 * Single-choice list adapter over the strings held by c_2. It tracks one selected index in a, with
 * -1 meaning none, and that row's text in b. The selection changes either through a row click or
 * through a(), which looks up the text set by a(String). Each getView draws the base row
 * background from c_2, shrinks the text when e is false, then restyles the selected row.
 */
package com.baidu.platform.comapi.walknavi.a;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.platform.comapi.wnplatform.p.e_2;
import com.calrolix.ffb.common.R;

import java.util.ArrayList;

public class b_2 extends c_2 {

    /**
     * Listener bound to one row position; getView makes a new one on every bind, so a recycled
     * view reports the position it now shows.
     */
    public class a_2 implements View.OnClickListener {
        public int b;

        public a_2(int position) {
            this.b = position;
        }

        @Override
        public void onClick(View view) {
            if (view != null) {
                Object tag = view.getTag();
                if (tag != null && (tag instanceof c_2.a_2)) {
                    c_2.a_2 viewHolder = (c_2.a_2) tag;
                    String itemText = b_2.this.a(this.b);
                    // a(int) gives null for a position outside the list, which is stored as an
                    // empty string so b is never null after a click.
                    if (b_2.this.a(this.b) == null) {
                        itemText = "";
                    }
                    b_2.this.b = itemText;
                    // Emptying h stops a later a() from moving back to the previously looked-up
                    // text, since it can then match only an empty item.
                    b_2.this.h = "";
                    b_2.this.a = this.b;
                    e_2.a(itemText, b_2.this.f, true);
                    b_2.this.notifyDataSetChanged();
                }
            }
        }
    }

    public int a = -1;
    public String b;
    public String h;

    public b_2(ArrayList<String> arrayList) {
        super(arrayList);
    }

    public void a(String str) {
        this.h = str;
    }

    /**
     * Scans every item without stopping, so the last match wins: with items x, y, x and h set to
     * x, a becomes 2. With no match, a keeps its old value.
     */
    public int a() {
        int i;
        String str = this.h;
        for (i = 0; i < getCount(); i++) {
            String itemText = a(i);
            if (TextUtils.equals(str, itemText)) {
                this.a = i;
            }
        }
        return this.a;
    }

    private void a(String str, c_2.a_2 viewHolder, int i) {
        a(viewHolder);
        b(str, viewHolder, i);
    }

    @TargetApi(16)
    private void b(String str, c_2.a_2 viewHolder, int i) {
        // Only the selected row is restyled; when e is true, the first and last rows take the same
        // background as middle rows.
        if (this.a == i) {
            if (getCount() == 1) {
                viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837780));
            } else if (i == 0) {
                if (this.e) {
                    viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837786));
                } else {
                    viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837788));
                }
            } else if (i == getCount() - 1) {
                if (this.e) {
                    viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837786));
                } else {
                    viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837782));
                }
            } else {
                viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837786));
            }
            // -1 is opaque white as an ARGB int.
            viewHolder.c.setTextColor(-1);
            // Refreshing b from a on every draw keeps b in step with an index that a() set rather
            // than a click.
            this.b = a(this.a);
        } else {
            viewHolder.c.setTextColor(-13488081);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String itemText = a(i);
        if (itemText == null) {
            return null;
        }
        c_2.a_2 viewHolder;
        if (view == null) {
            view = com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, R.array.activity_types, null);
            view.setClickable(false);
            viewHolder = new c_2.a_2();
            viewHolder.c = (TextView) view.findViewById(com.sqlite.R.dimen.abc_action_bar_default_padding_start_material);
            viewHolder.a = view.findViewById(com.sqlite.R.dimen.abc_action_bar_default_padding_end_material);
            viewHolder.b = (ImageView) view.findViewById(com.sqlite.R.dimen.abc_action_bar_elevation_material);
            view.setTag(viewHolder);
        } else {
            viewHolder = (c_2.a_2) view.getTag();
        }
        // The base background goes on first, and b() below then replaces it on the selected row,
        // so this order decides which background shows.
        a(i, view, viewHolder);
        viewHolder.d = null;
        viewHolder.e = null;
        viewHolder.a.setTag(viewHolder);
        viewHolder.a.setOnClickListener(new b_2.a_2(i));
        viewHolder.c.setText(itemText);
        a(viewHolder);
        b(itemText, viewHolder, i);
        return view;
    }

    /**
     * Unit 1 is density-independent pixels, so rows get 9dp text when e is false; with e true the
     * size is left as inflated.
     */
    public void a(c_2.a_2 viewHolder) {
        if (!this.e) {
            viewHolder.c.setTextSize(1, 9.0f);
        }
    }
}
