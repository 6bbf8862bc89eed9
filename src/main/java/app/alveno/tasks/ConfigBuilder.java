/*
 * Serves AlvenoDienst in two directions. buildConfig describes the device to the remote side
 * as a JSON config. updateState turns handshake states into StatusDisplay values for
 * SessionState.displayState. Both read the service's fields directly. updateState acts only while
 * laeuft is true, and it also posts each new display to the service's haupt.
 */
package app.alveno.tasks;

import J1.I_2;

import app.crypto.handshake.Connected;
import app.crypto.handshake.Disconnected;
import app.crypto.handshake.Idle;
import app.crypto.handshake.Negotiating;
import app.crypto.handshake.Ready;
import app.crypto.handshake.RelayState;

import ch.it64.alveno.AlvenoDienst;

import e2.m_2;

import h1.h_2;

import java.util.ArrayList;

public final class ConfigBuilder {
    public final AlvenoDienst service;

    public ConfigBuilder(AlvenoDienst alvenoDienst) {
        this.service = alvenoDienst;
    }

    /**
     * Builds a version 2 config with one primary monitor sized by bildschirm() and a matching
     * virtual screen. It adds empty session and resolution lists, the computer name, and fixed
     * codec, capture and platform strings. Features reflect darfSteuern() at the moment of the
     * call, so a later change is only seen in a newly built config.
     */
    public final T1.u_2 buildConfig() {
        AlvenoDienst alvenoDienst = this.service;
        h_2 screen = alvenoDienst.bildschirm();
        int width = ((Number) screen.d).intValue();
        int height = ((Number) screen.e).intValue();
        boolean allowControl = alvenoDienst.darfSteuern();
        T1.v_2 config = new T1.v_2();
        m_2.K(config, "type", "config");
        m_2.J(config, "version", 2);
        ArrayList monitors = new ArrayList();
        T1.v_2 monitor = new T1.v_2();
        m_2.J(monitor, "index", 0);
        m_2.K(monitor, "name", "Bildschirm");
        m_2.J(monitor, "x", 0);
        m_2.J(monitor, "y", 0);
        m_2.J(monitor, "width", width);
        m_2.J(monitor, "height", height);
        m_2.I(monitor, "is_primary", Boolean.TRUE);
        // Exactly one monitor, at index 0, is listed, which matches selected_monitor 0 below.
        monitors.add(monitor.a());
        config.b("monitors", new T1.d_2(monitors));
        m_2.L(config, "virtual_screen", new VirtualScreenJson(width, height));
        m_2.J(config, "selected_monitor", 0);
        config.b("sessions", new T1.d_2(new ArrayList()));
        m_2.L(config, "max_res", new MaxResolutionJson(2, alvenoDienst));
        config.b("aufloesungen", new T1.d_2(new ArrayList()));
        // A hallo() map without "computer" yields an empty name rather than null.
        String computerName = alvenoDienst.hallo().get("computer");
        if (computerName == null) {
            computerName = "";
        }
        m_2.K(config, "computername", computerName);
        m_2.K(config, "codec", "jpeg");
        m_2.K(config, "capture", "android-mediaprojection");
        m_2.K(config, "plattform", "android");
        m_2.L(config, "features", new FeaturesJson(allowControl));
        return config.a();
    }

    /**
     * Does nothing when the service is not running. For a state type not listed below, it throws
     * G1.o_2.
     */
    public final void updateState(RelayState state) {
        AlvenoDienst alvenoDienst = this.service;
        if (alvenoDienst.laeuft) {
            // Entering Negotiating or Ready clears controlRequested. The flag is written only when
            // it is true, so a false flag is left untouched.
            if (state instanceof Negotiating) {
                I_2 controlFlag = SessionState.controlRequested;
                if (((Boolean) controlFlag.getValue()).booleanValue()) {
                    controlFlag.g(null, Boolean.FALSE);
                }
            } else if (state instanceof Ready) {
                I_2 controlFlag = SessionState.controlRequested;
                if (((Boolean) controlFlag.getValue()).booleanValue()) {
                    controlFlag.g(null, Boolean.FALSE);
                }
            }
            I_2 displayState = SessionState.displayState;
            StatusDisplay statusDisplay = (StatusDisplay) displayState.getValue();
            if (state instanceof Idle) {
                // Mask 2 without bit 16 takes the given message, so Idle and Ready clear the
                // message. The code is kept from the current display.
                statusDisplay = StatusDisplay.copyWith(statusDisplay, ConnectionPhase.VERBINDEN, "", "", "", 2);
            } else if (state instanceof Ready) {
                statusDisplay = StatusDisplay.copyWith(statusDisplay, ConnectionPhase.WARTEN, "", "", "", 2);
            } else if (state instanceof Negotiating) {
                ConnectionPhase phase = ConnectionPhase.AUSHANDELN;
                String technician = ((Negotiating) state).technician;
                // Mask 18 sets bit 16, so the null message is ignored and the current message is
                // kept. The security code stays blank until Connected supplies one.
                statusDisplay = StatusDisplay.copyWith(statusDisplay, phase, technician, "", null, 18);
            } else if (state instanceof Connected) {
                ConnectionPhase phase = ConnectionPhase.VERBUNDEN;
                Connected connected = (Connected) state;
                String securityCode = connected.securityCode;
                statusDisplay = StatusDisplay.copyWith(statusDisplay, phase, connected.technician, securityCode, null, 18);
            } else if (state instanceof Disconnected) {
                // A permanent disconnect is posted to haupt as StatusUpdateTask kind 2 and returns without
                // touching the display. A temporary one shows NEUVERSUCH with the reason as its
                // message.
                if (((Disconnected) state).permanent) {
                    alvenoDienst.haupt.post(new StatusUpdateTask(2, alvenoDienst, state));
                    return;
                }
                statusDisplay = StatusDisplay.copyWith(statusDisplay, ConnectionPhase.NEUVERSUCH, "", "", ((Disconnected) state).reason, 2);
            } else {
                throw new G1.o_2();
            }
            // laeuft is checked again so nothing is published if it turned false after the first
            // check.
            if (alvenoDienst.laeuft) {
                displayState.g(null, statusDisplay);
                // The StatusDisplay written to the shared state is also posted to haupt as
                // StatusUpdateTask kind 3.
                alvenoDienst.haupt.post(new StatusUpdateTask(3, alvenoDienst, statusDisplay));
            }
        }
    }
}
