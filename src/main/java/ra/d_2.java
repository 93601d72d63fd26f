package ra;

import ja.k_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Takes a callback for each value, error, completion and subscription. Once DISPOSED, none of them
 * run again.
 */
public final class d_2<T> extends AtomicReference<ma.b_2>
        implements k_2<T>, ma.b_2 {

    final oa.d_2<? super T> n;
    final oa.d_2<? super Throwable> o;
    final oa.a_2 p;
    final oa.d_2<? super ma.b_2> q;

    public d_2(
            oa.d_2<? super T> onNext,
            oa.d_2<? super Throwable> onError,
            oa.a_2 onComplete,
            oa.d_2<? super ma.b_2> onSubscribe) {
        this.n = onNext;
        this.o = onError;
        this.p = onComplete;
        this.q = onSubscribe;
    }

    @Override
    public void b(ma.b_2 s) {
        // q runs only when pa.b_2.m returns true. If q throws, s is disposed and the failure goes
        // through onError.
        if (pa.b_2.m(this, s)) {
            try {
                q.accept(this);
            } catch (Throwable ex) {
                na.b_2.b(ex);
                s.d();
                onError(ex);
            }
        }
    }

    @Override
    public void c(T value) {
        // Values arriving after DISPOSED are dropped. If n throws, the upstream is disposed and
        // the error is handled by onError.
        if (!g()) {
            try {
                n.accept(value);
            } catch (Throwable e) {
                na.b_2.b(e);
                get().d();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Only the first terminal event reaches o. A later error goes to ya.a_2.o instead.
        if (!g()) {
            // Set before o runs, so a nested call to onError or a() from inside o is ignored.
            lazySet(pa.b_2.DISPOSED);
            try {
                o.accept(t);
            } catch (Throwable e) {
                na.b_2.b(e);
                ya.a_2.o(new na.a_2(t, e));
            }
        } else {
            ya.a_2.o(t);
        }
    }

    @Override
    public void a() {
        // A completion after an error or disposal does not run p.
        if (!g()) {
            lazySet(pa.b_2.DISPOSED);
            try {
                p.run();
            } catch (Throwable e) {
                na.b_2.b(e);
                ya.a_2.o(e);
            }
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
