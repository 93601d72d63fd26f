package ra;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Has no callbacks of its own. Completion only records DISPOSED.
 */
public final class c_2 extends AtomicReference<ma.b_2>
        implements ja.d_2, ma.b_2 {

    @Override
    public void b(ma.b_2 d) {
        pa.b_2.m(this, d);
    }

    @Override
    public void a() {
        lazySet(pa.b_2.DISPOSED);
    }

    // Errors have no handler here and are reported as unhandled.
    @Override
    public void onError(Throwable e) {
        // The state is marked DISPOSED before the error is passed on.
        lazySet(pa.b_2.DISPOSED);
        ya.a_2.o(new na.c_2(e));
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
