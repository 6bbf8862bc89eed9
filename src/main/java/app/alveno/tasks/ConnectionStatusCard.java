/*
 * Draws a card whose column content is chosen by the ordinal of status.phase. Ordinal 0 adds
 * nothing, and ordinals 1 and 2 each build a row with elements from N_2.a and O_2.a and a waiting
 * text. Ordinal 3 shows a connecting text, and ordinal 4 shows a connected line, a note and the
 * security code in groups of three. Ordinal 5 shows the status message or a fallback, and any
 * higher ordinal throws G1.o_2. Each branch opens a group with its own key via composer.Q and
 * closes it with q(false), and q(true) then closes the column.
 */
package app.alveno.tasks;

import B.o0_2;

import java.util.ArrayList;

import q.K_2;
import q.L_2;
import q.O_2;
import q.e_2;

import y.N_2;
import y.e0_2;
import y.j0_2;
import y.k0_2;

public final class ConnectionStatusCard implements u1.f_2 {
    public final StatusDisplay status;

    public ConnectionStatusCard(StatusDisplay status) {
        this.status = status;
    }

    @Override // u1.f_2
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        q.s_2 scope = (q.s_2) scopeArg;
        B.q_2 composer = (B.q_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        v1.h_2.e(scope, "$this$Card");
        // Only composer.L() runs when bit 16 is set and bit 1 clear in changed (16 matches, 17
        // does not) and composer.y() is true.
        if ((changed & 17) == 16 && composer.y()) {
            composer.L();
        } else {
            N.l_2 paddedModifier = androidx.compose.foundation.layout.b_2.c(N.i_2.a, 16);
            q.r_2 columnPolicy = q.p_2.a(new e_2(6), composer, 6);
            int keyHash = composer.N;
            o0_2 localMap = composer.m();
            N.l_2 columnModifier = N.m_2.c(composer, paddedModifier);
            j0.n_2 nodeFactory = j0.i_2.b;
            composer.S();
            if (composer.M_3) {
                composer.l(nodeFactory);
            } else {
                composer.b0();
            }
            B.d_2.J(composer, columnPolicy, j0.i_2.e);
            B.d_2.J(composer, localMap, j0.i_2.d);
            j0.h_2 setKeyHash = j0.i_2.f;
            if (composer.M_3 || !v1.h_2.a(composer.H(), keyHash)) {
                B.m_2.j(keyHash, composer, keyHash, setKeyHash);
            }
            B.d_2.J(composer, columnModifier, j0.i_2.c);
            StatusDisplay statusDisplay = this.status;
            int ordinal = statusDisplay.phase.ordinal();
            // The nested tests walk the ordinal from 0 upward, so each phase reaches exactly one
            // branch and its own group key.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal != 5) {
                                    composer.Q(-819202625);
                                    composer.q(false);
                                    // The group is closed before throwing, so no branch group is
                                    // left open when G1.o_2 propagates.
                                    throw new G1.o_2();
                                }
                                composer.Q(-819183523);
                                String message = statusDisplay.message;
                                // The fixed reconnect text is shown when D1.j_2.E0(message)
                                // returns true; otherwise message is shown unchanged.
                                e0_2.b(D1.j_2.E0(message) ? "Verbindung unterbrochen – neuer Versuch …" : message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                                composer.q(false);
                            } else {
                                composer.Q(375247183);
                                String technician = statusDisplay.technician;
                                // The generic connected text is used when D1.j_2.E0(technician)
                                // returns true; otherwise technician is appended to the prefix.
                                e0_2.b(!D1.j_2.E0(technician) ? "Verbunden mit ".concat(technician) : "Techniker verbunden", null, 0L, 0L, v0.l_2.h, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 131038);
                                e0_2.b("Der Techniker sieht jetzt Ihren Bildschirm.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                                String securityCode = statusDisplay.securityCode;
                                v1.h_2.e(securityCode, "<this>");
                                // split the code into groups of three characters
                                int length = securityCode.length();
                                // Rounds up so the list is sized for every chunk: length 9 gives
                                // 3, length 10 gives 3 then 4 after the remainder test, and an
                                // empty code gives 0 with no loop pass.
                                int chunkCount = length / 3;
                                if (length % 3 != 0) {
                                    chunkCount++;
                                }
                                ArrayList chunks = new ArrayList(chunkCount);
                                // The tests start >= 0 and end < 0 stop an int overflow of start +
                                // 3 near Integer.MAX_VALUE, and end is clamped to length. For
                                // length 7 the ranges are 0–3, 3–6 and 6–7, giving groups of 3, 3
                                // and 1 characters.
                                for (int start = 0; start >= 0 && start < length; start += 3) {
                                    int end = start + 3;
                                    if (end < 0 || end > length) {
                                        end = length;
                                    }
                                    CharSequence chunk = securityCode.subSequence(start, end);
                                    v1.h_2.e(chunk, "it");
                                    chunks.add(chunk.toString());
                                }
                                // The chunks go to i1.l_2.k0 with a single-space separator, and
                                // its result follows the fixed label.
                                e0_2.b("Sicherheitscode: ".concat(i1.l_2.k0(chunks, " ", null, null, null, 62)), null, 0L, 0L, null, v0.q_2.c, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131006);
                                e0_2.b("Der Techniker sieht denselben Code. Stimmt er nicht überein, beenden Sie die Alveno.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((j0_2) composer.k(k0_2.a)).l, composer, 6, 65534);
                                composer.q(false);
                            }
                        } else {
                            composer.Q(-819186088);
                            e0_2.b("Techniker verbindet sich …", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                            composer.q(false);
                        }
                    } else {
                        composer.Q(-819194010);
                        // Ordinals 1 and 2 build the same row layout and differ only in their
                        // group key and text.
                        L_2 rowPolicy = K_2.a(q.i_2.a, composer, 48);
                        int rowKeyHash = composer.N;
                        o0_2 rowLocalMap = composer.m();
                        N.l_2 rowModifier = N.m_2.c(composer, N.i_2.a);
                        composer.S();
                        if (composer.M_3) {
                            composer.l(nodeFactory);
                        } else {
                            composer.b0();
                        }
                        B.d_2.J(composer, rowPolicy, j0.i_2.e);
                        B.d_2.J(composer, rowLocalMap, j0.i_2.d);
                        if (composer.M_3 || !v1.h_2.a(composer.H(), rowKeyHash)) {
                            B.m_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        B.d_2.J(composer, rowModifier, j0.i_2.c);
                        N_2.a(androidx.compose.foundation.layout.c_2.b(N.i_2.a, 20), 0L, 0.0f, 0L, 0, composer, 6);
                        O_2.a(composer, androidx.compose.foundation.layout.b_2.c(N.i_2.a, 6));
                        e0_2.b("Warte auf den Techniker …", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                        // The row is closed with q(true) before the branch group is closed with
                        // q(false), matching the order in which they were opened.
                        composer.q(true);
                        composer.q(false);
                    }
                } else {
                    composer.Q(-819201978);
                    L_2 rowPolicy = K_2.a(q.i_2.a, composer, 48);
                    int rowKeyHash = composer.N;
                    o0_2 rowLocalMap = composer.m();
                    N.l_2 rowModifier = N.m_2.c(composer, N.i_2.a);
                    composer.S();
                    if (composer.M_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.b0();
                    }
                    B.d_2.J(composer, rowPolicy, j0.i_2.e);
                    B.d_2.J(composer, rowLocalMap, j0.i_2.d);
                    if (composer.M_3 || !v1.h_2.a(composer.H(), rowKeyHash)) {
                        B.m_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    B.d_2.J(composer, rowModifier, j0.i_2.c);
                    N_2.a(androidx.compose.foundation.layout.c_2.b(N.i_2.a, 20), 0L, 0.0f, 0L, 0, composer, 6);
                    O_2.a(composer, androidx.compose.foundation.layout.b_2.c(N.i_2.a, 6));
                    e0_2.b("Verbinde mit dem Server …", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                    composer.q(true);
                    composer.q(false);
                }
            } else {
                // Ordinal 0 shows nothing but still opens and closes its own group.
                composer.Q(-819157286);
                composer.q(false);
            }
            // Closes the column opened before the switch; every branch that returns normally has
            // closed its own groups by this point.
            composer.q(true);
        }
        return h1.x_2.a;
    }
}
