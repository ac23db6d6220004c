// Stand-in for the IronSource SDK's error (IronSourceError): b the code, a_4 the message.
package c.k.e.l2;

public final class c_2 {
    public final int b;
    public final String a_4;

    public c_2(int code, String message) {
        b = code;
        a_4 = message;
    }

    @Override
    public String toString() {
        return "IronSourceError(" + b + "): " + a_4;
    }
}
