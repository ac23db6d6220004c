// Stand-in for the R8 name of Play Core's OnCompleteListener: a(task) runs once the task is done.
package c.j.b.i.a.i;

public interface a {
    void a(r_2 task);
}
