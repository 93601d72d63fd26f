/*
 * Abstract base for the pages shown inside ExploreFragment. Once its view exists, it looks up the
 * parent's floating action button. If a subclass supplies a recycler view, it attaches a listener
 * that hides the button while the list scrolls down and shows it on upward scrolls. A per-fragment
 * view map is emptied whenever the view is destroyed.
 */
package explore

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.quotes2.ViewIds

abstract class BaseExploreFragment : Fragment() {
    // Hides the FAB while the list scrolls down and shows it again when it scrolls up.
    class FabScrollListener(private val button: FloatingActionButton) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A positive dy means the content moved toward its end; the visibility checks keep
            // hide or show from being called again once the button is already in that state.
            if (dy > 0 && button.visibility == View.VISIBLE) {
                button.hide()
            } else if (dy < 0 && button.visibility != View.VISIBLE) {
                button.show()
            }
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Subclasses override this to return their list; the default null means no scroll listener is
     * attached.
     */
    open val recyclerView: RecyclerView?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires this fragment to be a child of ExploreFragment and throws otherwise.
        val parent = parentFragment as ExploreFragment
        val fab = parent.findCachedView(ViewIds.exploreFab) as FloatingActionButton
        val recyclerView = recyclerView
        recyclerView?.addOnScrollListener(FabScrollListener(fab))
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
