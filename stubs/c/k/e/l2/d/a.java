// Stand-in for the IronSource SDK's log tags (IronSourceTag), under the obfuscated names the adapter uses.
package c.k.e.l2.d;

public enum a {
    API,
    ADAPTER_API,
    INTERNAL,
    NATIVE
}
