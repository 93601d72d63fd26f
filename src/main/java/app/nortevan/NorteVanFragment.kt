/*
 * Shows photo quotes in a two-column grid and turns the view model's photo states into either the
 * list or a loading, empty or error overlay. onActivityCreated builds the RecyclerView and
 * adapter, gets QuotesViewModel, observes its photos and adds an optional banner ad. It must run
 * before onResume, which calls loadPhotos on the lateinit viewModel. Each state update goes
 * through renderState, which toggles the FeedbackView and refills the adapter. Tapping an item
 * opens ZalveFenDetailActivity with a shared-element transition from the tapped image.
 */
package app.nortevan

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.referral.AdLevel
import app.referral.AdManager
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity
import com.beltenex.quotes.ui.view.FeedbackView
import app.quotes2.Resource
import app.quotes2.ViewIds
import app.quotes2.ViewExtensionsKt.setupRecyclerLayout
import app.di.Clearable
import app.feedback.FeedbackType
import app.quotes.home.ListItem
import app.quotes.home.QuotesAdapter
import app.quotes.home.ViewUtils.hide
import app.quotes.home.ViewUtils.show
import javax.inject.Inject
import beltenex.quotes.R

/**
 * Fragment which is responsible to show quotes with photos.
 */
class NorteVanFragment : Fragment(), Clearable {

    /**
     * Reading either injected field before it is assigned throws
     * UninitializedPropertyAccessException, since both are lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adManager: AdManager

    private lateinit var viewModel: QuotesViewModel
    /**
     * Nullable, so renderState leaves the list alone when no adapter has been set.
     */
    private var adapter: QuotesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v4_fragment_photo_quotes, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView)
        // The 2 is the span count, giving two columns.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        val quotesAdapter = QuotesAdapter(context!!)
        quotesAdapter.setOnItemClickListener { imageView, item ->
            startDetailWithTransition(imageView, item.id, item.image)
        }
        adapter = quotesAdapter
        recyclerView.adapter = quotesAdapter
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(QuotesViewModel::class.java)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // renderState never calls requireView without a view.
        viewModel.photos.observe(viewLifecycleOwner, Observer { renderState(it) })
        // createBannerView may return null, and then neither block runs. Otherwise run returns
        // Unit, which is not null, so also always follows a successful addView.
        adManager.createBannerView(context!!, AdLevel.LEVEL_1)?.let { adView ->
            requireView().findViewById<LinearLayout>(ViewIds.adViewHolder).run {
                visibility = View.VISIBLE
                addView(adView)
            }
        }?.also {
            setupRecyclerLayout(
                requireView().findViewById<LinearLayout>(ViewIds.adViewHolder),
                requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Photos are requested on every resume, including a return from the detail screen.
        viewModel.loadPhotos()
    }

    private fun renderState(state: Resource<List<ListItem>>?) {
        // A null state is ignored and the screen keeps its last rendering.
        state ?: return
        when (state.status) {
            Resource.Status.LOADING -> {
                requireView().findViewById<FeedbackView>(ViewIds.feedbackView).also { view ->
                    show(view)
                    view.setType(FeedbackType.LOADING)
                }
            }

            Resource.Status.SUCCESS -> {
                // Only a non-null empty list counts as empty. If data is null, null == true is
                // false, so the overlay is hidden and setItems gets null.
                if (state.data?.isEmpty() == true) {
                    requireView().findViewById<FeedbackView>(ViewIds.feedbackView).also { view ->
                        show(view)
                        view.setType(FeedbackType.EMPTY_PHOTO_QUOTES)
                    }
                } else {
                    requireView().findViewById<FeedbackView>(ViewIds.feedbackView).also { view ->
                        hide(view)
                    }
                }
                adapter?.setItems(state.data)
                // Redraws the whole grid rather than individual changed items.
                adapter?.notifyDataSetChanged()
            }

            // An error shows the overlay but leaves the adapter's earlier items in place.
            Resource.Status.ERROR -> {
                requireView().findViewById<FeedbackView>(ViewIds.feedbackView).also { view ->
                    show(view)
                    view.setType(FeedbackType.ERROR)
                }
            }
        }
    }

    private fun startDetailWithTransition(
        imageView: View, quoteId: String, quoteImage: String
    ) {
        // Throws if the fragment is not attached, because the cast is to a non-null Activity.
        val activity = this.activity as Activity
        val options = ActivityOptionsCompat
            .makeSceneTransitionAnimation(activity, imageView, "photo_quote_transition")
        val intent = ZalveFenDetailActivity.companion.newIntent(context!!, quoteId, quoteImage)
        startActivity(intent, options.toBundle())
    }

    companion object {
        fun newInstance() = NorteVanFragment()

        // Entry point of StateObserver.
        @JvmStatic
        fun observeStateChanges(fragment: NorteVanFragment, state: Resource<List<ListItem>>?) = fragment.renderState(state)
    }

}
