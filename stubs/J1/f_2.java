/* Stand-in for kotlinx.coroutines FlowCollector (obfuscated as J1.f_2). */
package J1;

public interface f_2 {
    Object a(Object value, l1.d_2 continuation);
}
