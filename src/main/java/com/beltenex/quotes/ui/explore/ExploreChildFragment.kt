/*
 * Base for pages shown inside ExploreFragment: once its view exists, it finds the parent's
 * floating action button and, if a subclass supplies a list, attaches a scroll listener that hides
 * the button on forward scrolling and shows it again on backward scrolling.
 */
package com.beltenex.quotes.ui.explore

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.beltenex.quotes.ViewIds

abstract class ExploreChildFragment : Fragment() {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast requires this fragment to be nested in an ExploreFragment whose view already
    // exists; otherwise it throws.
    val parentFragment = parentFragment as ExploreFragment
    val fab = parentFragment.view!!.findViewById<FloatingActionButton>(ViewIds.Id.exploreFab)
    recyclerView?.addOnScrollListener(ScrollFabListener(fab))
  }

  /**
   * The list whose scrolling hides and shows the explore fab; none by default.
   */
  open val recyclerView: RecyclerView?
    get() = null

  internal class ScrollFabListener(private val fab: FloatingActionButton) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      // Positive dy hides, negative dy shows and zero changes nothing; the visibility checks stop
      // hide or show from being called again on every scroll event.
      if (dy > 0 && fab.visibility == View.VISIBLE) {
        fab.hide()
      } else if (dy < 0 && fab.visibility != View.VISIBLE) {
        fab.show()
      }
    }
  }
}
