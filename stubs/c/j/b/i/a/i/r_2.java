// Stand-in for the R8 name of Play Core's Task: wraps the com.google.android.gms.tasks.Task the
// review library returns. d() = isSuccessful(), c() = getResult(), a(listener) =
// addOnCompleteListener(listener).
package c.j.b.i.a.i;

import com.google.android.gms.tasks.Task;

public final class r_2<T> {
    private final Task<T> task;

    public r_2(Task<T> task) {
        this.task = task;
    }

    public boolean d() {
        return task.isSuccessful();
    }

    public T c() {
        return task.getResult();
    }

    public r_2<T> a(a listener) {
        task.addOnCompleteListener(completed -> listener.a(this));
        return this;
    }
}
