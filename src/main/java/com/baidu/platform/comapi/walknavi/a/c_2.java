/*
 * Base list adapter over an optional list of strings. getCount and a(int) treat a null list as
 * empty and reject out-of-range positions, and getView returns null for subclasses such as b_2 to
 * replace. a(int, View, a_2) sets each row's background from its position and the two flags e and
 * a.
 */
package com.baidu.platform.comapi.walknavi.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class c_2 extends BaseAdapter {
    /**
     * Fetched once per instance; when it is null, no inflater is created and d stays null.
     */
    public Activity g = ((Activity) com.baidu.platform.comapi.walknavi.b_2.a_2.a.g());
    public boolean e;
    public LayoutInflater d = null;
    public ArrayList<String> c;
    public String f;
    public boolean a;

    /**
     * Per-row view holder kept as the row's tag; a receives the background and c the text.
     */
    public static class a_2 {
        public View a;
        public TextView c;
        public ImageView b;
        public String d;
        public String e;

        public a_2() {
        }
    }

    public c_2(ArrayList<String> arrayList) {
        if (this.g != null) {
            this.d = (LayoutInflater) this.g.getSystemService("layout_inflater");
        }
        this.c = arrayList;
    }

    public void a(boolean value) {
        this.a = value;
    }

    public void b(boolean value) {
        this.e = value;
    }

    @Override
    public int getCount() {
        return this.c == null ? 0 : this.c.size();
    }

    @Override
    public Object getItem(int i) {
        return a(i);
    }

    public String a(int i) {
        // An out-of-range position gives null rather than an exception: with 3 items, positions -1
        // and 3 both return null.
        if (this.c == null || this.c.size() <= i || i < 0) {
            return null;
        }
        return this.c.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    public void b(String str) {
        this.f = str;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    /**
     * A lone row gets its own background. First and last rows use the middle-row background only
     * when both e and a are true, and an edge-specific one otherwise.
     */
    @TargetApi(16)
    public void a(int i, View view, a_2 viewHolder) {
        if (getCount() == 1) {
            viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837771));
        } else if (i == 0) {
            if (this.e && this.a) {
                viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837773));
            } else {
                viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837774));
            }
        } else if (i == getCount() - 1) {
            if (this.e && this.a) {
                viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837773));
            } else {
                viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837772));
            }
        } else {
            viewHolder.a.setBackground(com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.g, 2130837773));
        }
    }
}
