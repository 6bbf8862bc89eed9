/*
 * Builder lambda that fills the "virtual_screen" object of ConfigBuilder's config. The origin is
 * fixed at x 0, y 0, and width and height are the values given at construction, which equal the
 * single monitor's size.
 */
package app.alveno.tasks;

import e2.m_2;

import h1.x_2;

import u1.c_2;

import v1.h_2;

public final class VirtualScreenJson implements c_2 {
    public final int width;
    public final int height;

    public VirtualScreenJson(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // u1.c_2
    public final Object i(Object jsonArg) {
        T1.v_2 json = (T1.v_2) jsonArg;
        h_2.e(json, "$this$putJsonObject");
        Integer zero = 0;
        m_2.J(json, "x", zero);
        m_2.J(json, "y", zero);
        m_2.J(json, "width", this.width);
        m_2.J(json, "height", this.height);
        return x_2.a;
    }
}
