// Stand-in for the IronSource SDK's adapter repository: a_4 the instance (g debug, c_4 adapters by
// network, h(adapter) applies debug), b_3 its lock.
package c.k.e;

import java.util.LinkedHashMap;
import java.util.Map;

public final class d {
    public static final d a_4 = new d();
    public static final Object b_3 = new Object();

    public boolean g;
    public final Map<String, ProviderAdapter> c_4 = new LinkedHashMap<>();

    private d() {
        c_4.put("IronSource", new ProviderAdapter());
    }

    ProviderAdapter adapter() {
        synchronized (b_3) {
            return c_4.get("IronSource");
        }
    }

    public void h(ProviderAdapter adapter) {
        adapter.setDebug(g);
    }
}
