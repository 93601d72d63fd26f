/*
 * Shows photo quotes in a two-column grid and opens a detail screen with a shared-element
 * animation when a photo is tapped. onViewCreated registers a window-insets listener on newer
 * platform levels so the grid's top padding clears the status bar. onActivityCreated builds the
 * adapter, subscribes showState to the view model's photos, starts the first load, adds a banner
 * ad when one is available and lets the feedback view's retry button reload. Loading, error and
 * success states all arrive through showState, which toggles the feedback view and hands
 * successful data to the adapter.
 */
package melrilio

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity
import com.beltenex.quotes.ui.view.FeedbackView
import app.di.Clearable
import app.feedback.FeedbackType
import app.quotes.home.ListItem
import app.quotes.home.QuotesAdapter
import app.quotes.home.ViewUtils.dpToPx
import javax.inject.Inject
import beltenex.quotes.R
import app.quotes2.Resource
import app.quotes2.ViewIds
import app.quotes2.ViewExtensionsKt.setupRecyclerLayout
import app.referral.AdLevel
import app.referral.AdManager
import app.referral.ThemeManager

class NorteVanFragment : Fragment(), Clearable {
  private lateinit var viewModel: ZalveFenViewModel
  private var adapter: QuotesAdapter? = null

  @Inject lateinit var themeManager: ThemeManager
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var adManager: AdManager

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    themeManager.applyStatusBarColor(requireActivity(), false)

    requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView).apply {
      // Two columns, so photos are laid out in pairs per row.
      layoutManager = GridLayoutManager(this@NorteVanFragment.context, 2)
      val adapter = QuotesAdapter(requireContext()).apply {
        setOnPhotoClickListener { view, quote ->
          onPhotoClick(view, quote.id, quote.image)
        }
      }
      this@NorteVanFragment.adapter = adapter
      this.adapter = adapter
    }

    viewModel = ViewModelProviders.of(this, viewModelFactory).get(ZalveFenViewModel::class.java)
    // The observer is registered before loadPhotos so the first states emitted by the load reach
    // showState.
    viewModel.photos.observe(viewLifecycleOwner, Observer { showState(it) })

    viewModel.loadPhotos()

    // Load the ad here
    adManager.createBannerView(requireContext(), AdLevel.LEVEL_1)?.let {
      requireView().findViewById<LinearLayout>(ViewIds.adViewHolder).apply {
        visibility = View.VISIBLE
        addView(it)

        // Runs only after the banner has been added, so the layout adjustment between the ad
        // holder and the grid sees the holder already visible.
        setupRecyclerLayout(
          this,
          requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView)
        )
      }
    }

    requireView().findViewById<FeedbackView>(ViewIds.feedbackView).apply {
      // Retry repeats the same load, and its result reaches showState through the observer
      // registered above.
      setRetryListener {
        viewModel.loadPhotos()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.v4_fragment_photo_quotes, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Window insets listeners exist only from API 20, which is also the target level of
    // applyWindowInsets.
    if (Build.VERSION.SDK_INT >= 20) {
      requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView).apply {
        setOnApplyWindowInsetsListener { v, insets ->
          applyWindowInsets(v, insets)
        }
        // Requests a fresh insets pass so the listener runs even if insets were already dispatched
        // before it was set.
        requestApplyInsets()
      }
    }
  }

  /**
   * Ignores the view argument and pads the grid found in the fragment's view. Example: a top inset
   * of 63 px with dpToPx(8) giving 21 px sets the top padding to 84 px, while left, right and
   * bottom keep their current values.
   */
  @TargetApi(20)
  private fun applyWindowInsets(
    view: View,
    insets: WindowInsets
  ) = requireView()
    .findViewById<RecyclerView>(ViewIds.quotesRecyclerView)
    .let {
      // Pad the top of the list by the system window inset
      val topInset = insets.systemWindowInsetTop
      it.setPadding(
        it.paddingLeft,
        topInset + dpToPx(8),
        it.paddingRight,
        it.paddingBottom
      )
      // Returns the insets unchanged, so they are not marked consumed by this listener.
      insets
    }

  private fun showState(state: Resource<List<ListItem>>?) {
    if (state == null) return
    when (state.status) {
      Resource.Status.LOADING -> {
        requireView().findViewById<FeedbackView>(ViewIds.feedbackView).let {
          it.visibility = View.VISIBLE
          it.setType(FeedbackType.LOADING)
        }
      }
      Resource.Status.ERROR -> {
        requireView().findViewById<FeedbackView>(ViewIds.feedbackView).let {
          it.visibility = View.VISIBLE
          it.setType(FeedbackType.ERROR)
        }
      }
      // Unlike the history list, success always hides the feedback view, so an empty result shows
      // an empty grid with no message.
      Resource.Status.SUCCESS -> {
        requireView().findViewById<FeedbackView>(ViewIds.feedbackView).let {
          it.visibility = View.GONE
        }
        adapter?.setItems(state.data)
        adapter?.notifyDataSetChanged()
      }
    }
  }

  private fun onPhotoClick(view: View, id: String, image: String) {
    // The shared element name must match the one used by the detail screen's photo view for the
    // transition to animate between them.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
      requireActivity(),
      view,
      "photo_quote_transition"
    )
    val intent = ZalveFenDetailActivity.companion.newIntent(requireContext(), id, image)
    startActivity(intent, options.toBundle())
  }

  companion object {
    fun newInstance(): NorteVanFragment = NorteVanFragment()

    // Entry points of InsetsListener and ResultObserver.
    @JvmStatic fun onApplyWindowInsets(fragment: NorteVanFragment, view: View, insets: WindowInsets) = fragment.applyWindowInsets(view, insets)
    @JvmStatic fun observeState(fragment: NorteVanFragment, state: Resource<List<ListItem>>?) = fragment.showState(state)
  }
}
