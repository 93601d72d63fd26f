/*
 * CompletableObserver that runs an Action on completion or a Throwable consumer on error, keeping
 * its upstream Disposable in itself as an AtomicReference. An exception thrown by either callback
 * is rethrown if fatal and otherwise passed to RxJavaPlugins.onError. Afterwards the reference
 * becomes DISPOSED, so isDisposed reports true.
 */
package ra;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

public final class a_2 extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable, Consumer<Throwable> {

    /**
     * Holds this when the one-argument constructor is used, which routes errors into accept below.
     */
    final Consumer<? super Throwable> n;

    final Action o;

    // Without an error callback, errors go to accept and are reported as unhandled.
    public a_2(Action onComplete) {
        this.n = this;
        this.o = onComplete;
    }

    public a_2(Consumer<? super Throwable> onError, Action onComplete) {
        this.n = onError;
        this.o = onComplete;
    }

    @Override
    public void onComplete() {
        // Unlike the single observer, the callback runs before the reference is marked DISPOSED,
        // so isDisposed is still false inside it.
        try {
            o.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }

        // we're done regardless of outcome of onComplete or onError
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable e) {
        try {
            n.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }

        // we're done regardless of outcome of onComplete or onError
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first Disposable; a later one is disposed instead of replacing
        // it.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void dispose() {
        // Swaps in DISPOSED and disposes whatever upstream was held, so a later terminal event
        // finds nothing left to cancel.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void accept(Throwable e) {
        // Wrapping the error marks it as having reached an observer with no error handler.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }
}
