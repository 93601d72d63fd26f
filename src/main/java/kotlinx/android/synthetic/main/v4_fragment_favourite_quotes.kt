/*
 * Gives any Fragment the list, ad holder and feedback view of the favourite-quotes layout; every
 * read repeats the lookup in requireView() and fails if the view is gone or the id is absent.
 */
package kotlinx.android.synthetic.main.v4_fragment_favourite_quotes

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import beltenex.quotes.R
import com.beltenex.quotes.ui.view.FeedbackView

// Views of res/layout/v4_fragment_favourite_quotes.xml, looked up in the fragment's view.

val Fragment.quotesRecyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.quotesRecyclerView)!!
val Fragment.adViewHolder: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.adViewHolder)!!
val Fragment.feedbackView: FeedbackView get() = requireView().findViewById<FeedbackView>(R.id.feedbackView)!!
