/*
 * Creates Handlers bound to a Looper, preferring asynchronous ones, and exposes one main-thread
 * dispatcher built when the object is first loaded. Async handlers are obtained by reflection:
 * createAsync on API 28 and above, otherwise a constructor taking an async flag. If neither path
 * applies, a plain Handler is returned.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThread {
    @JvmField
    val MAIN_DISPATCHER: MainDispatcher? =
        runCatching { HandlerMainDispatcher(createMainHandler(Looper.getMainLooper(), true)) }.getOrNull()

    @JvmStatic
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The third argument, true, is the async flag passed to the constructor found by
                // reflection.
                return constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Constructor absent. Fall back to the plain constructor.
            }

        }

        // This is reached when async is false or when the reflective constructor is not found.
        return Handler(looper)
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
