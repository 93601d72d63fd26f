/*
 * Observer built from four callbacks, for values, error, completion and subscription, keeping its
 * upstream Disposable in itself. The subscription callback receives this observer as the handle,
 * so the subscriber can cancel through it. A failure in the value callback disposes the upstream
 * and becomes an onError. Once a terminal event has set DISPOSED, later values and completions are
 * dropped, and later errors go to RxJavaPlugins.
 */
package ra;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class d_2<T> extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {

    final Consumer<? super T> n;
    final Consumer<? super Throwable> o;
    final Action p;
    final Consumer<? super Disposable> q;

    public d_2(
            Consumer<? super T> onNext,
            Consumer<? super Throwable> onError,
            Action onComplete,
            Consumer<? super Disposable> onSubscribe) {
        this.n = onNext;
        this.o = onError;
        this.p = onComplete;
        this.q = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable s) {
        // q runs only when DisposableHelper.setOnce returns true. If q throws, s is disposed and the failure goes
        // through onError.
        if (DisposableHelper.setOnce(this, s)) {
            try {
                // q receives this rather than s, so cancelling through that handle goes through
                // DisposableHelper and also marks this observer DISPOSED.
                q.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                s.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T value) {
        // Values arriving after dispose or after a terminal event are dropped silently.
        if (!isDisposed()) {
            try {
                n.accept(value);
            } catch (Throwable e) {
                // Only the upstream is disposed here; the reference still holds it rather than
                // DISPOSED, so the onError call below sees the observer as live and hands the
                // failure to o.
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Only the first terminal event reaches o. A later error goes to RxJavaPlugins.onError instead.
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                o.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marking before running p makes a second onComplete a no-op and sends a later onError
            // to RxJavaPlugins.
            lazySet(DisposableHelper.DISPOSED);
            try {
                p.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        // Disposing swaps in DISPOSED, so every callback above afterwards treats the stream as
        // finished.
        DisposableHelper.dispose(this);
    }
}
