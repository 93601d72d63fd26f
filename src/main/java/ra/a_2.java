package ra;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs o on completion or n on error. Afterwards the reference holds DISPOSED, so g returns true.
 */
public final class a_2 extends AtomicReference<ma.b_2>
        implements ja.d_2, ma.b_2, oa.d_2<Throwable> {

    final oa.d_2<? super Throwable> n;

    final oa.a_2 o;

    // Without an error callback, errors go to accept and are reported as unhandled.
    public a_2(oa.a_2 onComplete) {
        // Errors from onError reach accept below, because this object acts as its own error
        // consumer.
        this.n = this;
        this.o = onComplete;
    }

    public a_2(oa.d_2<? super Throwable> onError, oa.a_2 onComplete) {
        this.n = onError;
        this.o = onComplete;
    }

    @Override
    public void a() {
        // A throwing action is not rethrown, and the DISPOSED state below is still set.
        try {
            o.run();
        } catch (Throwable e) {
            na.b_2.b(e);
            ya.a_2.o(e);
        }

        // we're done regardless of outcome of onComplete or onError
        lazySet(pa.b_2.DISPOSED);
    }

    @Override
    public void onError(Throwable e) {
        try {
            n.accept(e);
        } catch (Throwable ex) {
            na.b_2.b(ex);
            ya.a_2.o(ex);
        }

        // we're done regardless of outcome of onComplete or onError
        lazySet(pa.b_2.DISPOSED);
    }

    @Override
    public void b(ma.b_2 d) {
        pa.b_2.m(this, d);
    }

    @Override
    public void d() {
        pa.b_2.b(this);
    }

    @Override
    public boolean g() {
        // True only once the reference holds DISPOSED.
        return get() == pa.b_2.DISPOSED;
    }

    @Override
    public void accept(Throwable e) {
        ya.a_2.o(new na.c_2(e));
    }
}
