/*
 * Adapts a one-argument Kotlin function into a LiveData Observer. Each change is cast to OneShot
 * and passed to ViewExtensionsKt.invokeObserver, so the observed LiveData must carry OneShot
 * values or the cast throws.
 */
package app.quotes2;

import androidx.lifecycle.Observer;

import app.referral.OneShot;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserverAdapter implements Observer {
    public final Function1 observer;

    public LiveDataObserverAdapter(Function1 observer) {
        this.observer = observer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ViewExtensionsKt.invokeObserver(observer, (OneShot) obj);
    }
}
