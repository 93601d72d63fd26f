package app.bus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps the bus subscriptions of each owner so they can be disposed together.
 */
object BusUtils {
    private val subscriptions = HashMap<Any, CompositeDisposable>()

    @JvmStatic
    fun register(disposable: Disposable, owner: Any) {
        synchronized(subscriptions) {
            subscriptions.getOrPut(owner) { CompositeDisposable() }.add(disposable)
        }
    }

    @JvmStatic
    fun unregister(owner: Any) {
        synchronized(subscriptions) {
            subscriptions.remove(owner)
        }?.dispose()
    }
}
