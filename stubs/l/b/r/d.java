// Stand-in for the R8 name of RxJava 2's io.reactivex.functions.Consumer (io.reactivex.rxjava2:rxjava):
// the same interface, so implementations pass straight to the real RxJava operators.
package l.b.r;

public interface d<T> extends io.reactivex.functions.Consumer<T> {
}
