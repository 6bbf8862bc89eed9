/*
 * Collector that, for every Boolean it receives, asks the service's current relay to resend its
 * state. Both kinds behave the same.
 */
package app.alveno.tasks;

import J1.f_2;

import app.crypto.handshake.RelayClient;

import ch.it64.alveno.AlvenoDienst;

import h1.x_2;

import l1.d_2;

public final class RelayCollector implements f_2 {
    public final int kind;
    public final AlvenoDienst service;

    public RelayCollector(AlvenoDienst alvenoDienst, int kind) {
        this.kind = kind;
        this.service = alvenoDienst;
    }

    @Override // J1.f_2
    public final Object a(Object value, d_2 continuation) {
        switch (this.kind) {
            case 0:
                // The relay is read at each emission, so whichever relay is in place at that
                // moment is used. Nothing happens while relais is null.
                RelayClient relayClient = this.service.relais;
                if (relayClient != null) {
                    relayClient.resendState();
                }
                return x_2.a;
            default:
                RelayClient relayClient2 = this.service.relais;
                if (relayClient2 != null) {
                    relayClient2.resendState();
                }
                return x_2.a;
        }
    }
}
