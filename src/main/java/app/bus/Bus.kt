package app.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app-wide event bus: publish() sends an event to every subscriber of [bus], which callers
 * narrow with ofType(...). Subscriptions are kept per owner by [BusUtils] and disposed by
 * [unregister].
 */
object Bus {
    private val subject = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    val bus: Observable<Any>
        get() = subject

    @JvmStatic
    fun publish(event: Any) {
        subject.onNext(event)
    }

    @JvmStatic
    fun unregister(owner: Any) {
        BusUtils.unregister(owner)
    }
}
