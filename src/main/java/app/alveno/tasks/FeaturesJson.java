/*
 * Builder lambda for the "features" object. The three input-related flags follow inputAllowed,
 * which ConfigBuilder takes from darfSteuern(). "mobil" is always true, and every other listed
 * feature is false.
 */
package app.alveno.tasks;

import e2.m_2;

import h1.x_2;

import u1.c_2;

import v1.h_2;

public final class FeaturesJson implements c_2 {
    public final boolean inputAllowed;

    public FeaturesJson(boolean inputAllowed) {
        this.inputAllowed = inputAllowed;
    }

    @Override // u1.c_2
    public final Object i(Object jsonArg) {
        T1.v_2 json = (T1.v_2) jsonArg;
        h_2.e(json, "$this$putJsonObject");
        boolean allowed = this.inputAllowed;
        // keyboard_input, mouse_input and android_nav all take the same value, so control is
        // advertised for all three or for none.
        m_2.I(json, "keyboard_input", allowed);
        m_2.I(json, "mouse_input", allowed);
        m_2.I(json, "android_nav", allowed);
        m_2.I(json, "mobil", Boolean.TRUE);
        Boolean bool = Boolean.FALSE;
        m_2.I(json, "terminal_server", bool);
        m_2.I(json, "session_select", bool);
        m_2.I(json, "secure_desktop", bool);
        m_2.I(json, "host", bool);
        m_2.I(json, "reboot", bool);
        m_2.I(json, "tls", bool);
        m_2.I(json, "admin", bool);
        m_2.I(json, "sas", bool);
        m_2.I(json, "audio", bool);
        return x_2.a;
    }
}
