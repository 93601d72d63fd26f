package ra;

import ja.o_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Calls n with the single value or o with the error. At most one of them runs per terminal call.
 */
public final class b_2<T> extends AtomicReference<ma.b_2>
        implements o_2<T>, ma.b_2 {

    final oa.d_2<? super T> n;
    final oa.d_2<? super Throwable> o;

    public b_2(oa.d_2<? super T> onSuccess, oa.d_2<? super Throwable> onError) {
        this.n = onSuccess;
        this.o = onError;
    }

    @Override
    public void b(ma.b_2 d) {
        pa.b_2.m(this, d);
    }

    @Override
    public void onSuccess(T value) {
        // DISPOSED is set before the callback runs, so g already returns true inside n or o.
        lazySet(pa.b_2.DISPOSED);
        try {
            n.accept(value);
        } catch (Throwable ex) {
            na.b_2.b(ex);
            ya.a_2.o(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(pa.b_2.DISPOSED);
        try {
            o.accept(e);
        } catch (Throwable ex) {
            na.b_2.b(ex);
            // When the error callback itself throws, the original error and the new one are passed
            // on together.
            ya.a_2.o(new na.a_2(e, ex));
        }
    }

    @Override
    public boolean g() {
        return get() == pa.b_2.DISPOSED;
    }

    @Override
    public void d() {
        pa.b_2.b(this);
    }
}
