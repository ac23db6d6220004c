// Stand-in for the IronSource SDK's log listener (LogListener): c(tag, message, level).
package c.k.e.l2;

public interface f {
    void c(c.k.e.l2.d.a tag, String message, int level);
}
