/*
 * Callback whose a() opens the system location source settings screen by starting an activity from
 * the owner's f_3; if that launch throws, it shows a resource-based message instead, so no
 * exception escapes.
 */
package com.baidu.platform.comapi.bikenavi.c;

import android.content.Intent;

import com.sqlite.R;

public class i_2 implements com.baidu.platform.comapi.walknavi.widget.a_2.a_3 {
    public final b_2 a;

    public i_2(b_2 owner) {
        this.a = owner;
    }

    @Override
    public void a() {
        try {
            this.a.f_3.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        } catch (Exception e) {
            // The location settings screen could not be opened, show a message instead
            com.baidu.platform.comapi.walknavi.g.d.c_2.a(this.a.f_3,
                    com.baidu.platform.comapi.wnplatform.p.a.a_2.b(this.a.f_3, R.drawable.abc_btn_borderless_material));
        }
    }
}
