/*
 * Builder lambda for the "max_res" object of the config, kind 2: the capture size and frame rate
 * that the service's current Resolution gives.
 */
package app.alveno.tasks;

import ch.it64.alveno.AlvenoDienst;

import e2.m_2;

import h1.h_2;
import h1.x_2;

import u1.c_2;

public final class MaxResolutionJson implements c_2 {
    public final int kind;
    public final AlvenoDienst service;

    public MaxResolutionJson(int kind, AlvenoDienst service) {
        this.kind = kind;
        this.service = service;
    }

    @Override // u1.c_2
    public final Object i(Object jsonArg) {
        T1.v_2 json = (T1.v_2) jsonArg;
        h_2 size = this.service.zielGroesse();
        m_2.J(json, "width", (Number) size.d);
        m_2.J(json, "height", (Number) size.e);
        m_2.J(json, "fps", this.service.aufloesung.fps);
        return x_2.a;
    }
}
