/*
 * CompletableObserver with no callbacks. Completion only marks it disposed, while an error is
 * marked and then reported as unhandled through RxJavaPlugins. The upstream Disposable is stored
 * in the AtomicReference and can be released through dispose.
 */
package ra;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

public final class c_2 extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable {

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts the first Disposable only and disposes any later one.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onComplete() {
        // Replacing the upstream with DISPOSED drops the reference to it; nothing else happens on
        // completion.
        lazySet(DisposableHelper.DISPOSED);
    }

    // Errors have no handler here and are reported as unhandled.
    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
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
