/*
 * SingleObserver that forwards the result to a success consumer or the failure to an error
 * consumer, storing its upstream Disposable in itself. It marks itself DISPOSED before calling
 * either consumer, so isDisposed is already true inside the callback. A throw from the error
 * consumer is reported together with the original error.
 */
package ra;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2<T> extends AtomicReference<Disposable>
        implements SingleObserver<T>, Disposable {

    final Consumer<? super T> n;
    final Consumer<? super Throwable> o;

    public b_2(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.n = onSuccess;
        this.o = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first upstream Disposable is kept; setOnce disposes any later one.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) {
        // Marking first means a dispose call made from inside the callback finds DISPOSED and does
        // not touch the upstream.
        lazySet(DisposableHelper.DISPOSED);
        try {
            n.accept(value);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            o.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Both the original failure and the handler's own exception are kept in one
            // CompositeException, so neither is lost.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
