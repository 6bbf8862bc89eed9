/* Stand-in for okhttp3.Protocol (obfuscated as W1.q_2). */
package W1;

public enum q_2 {
    HTTP_1_0, HTTP_1_1, SPDY_3, HTTP_2, H2_PRIOR_KNOWLEDGE, QUIC
}
