/*
 * Gives any Fragment the views of the my-quotes layout: the list, ad holder, feedback view, an
 * overlay, and a floating menu with export and add buttons. Each is looked up afresh in
 * requireView() on every read.
 */
package kotlinx.android.synthetic.main.v4_fragment_my_quotes

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import beltenex.quotes.R
import com.beltenex.quotes.ui.view.FeedbackView
import com.getbase.floatingactionbutton.FloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu

// Views of res/layout/v4_fragment_my_quotes.xml, looked up in the fragment's view.

val Fragment.quotesRecyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.quotesRecyclerView)!!
val Fragment.adViewHolder: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.adViewHolder)!!
val Fragment.feedbackView: FeedbackView get() = requireView().findViewById<FeedbackView>(R.id.feedbackView)!!
/**
 * Typed as plain View, so any view class under this id passes the lookup.
 */
val Fragment.contentOverlay: View get() = requireView().findViewById<View>(R.id.contentOverlay)!!
/**
 * The menu and both buttons are classes of the getbase floating-action-button library, not the
 * platform's.
 */
val Fragment.floatingMenu: FloatingActionsMenu get() = requireView().findViewById<FloatingActionsMenu>(R.id.floatingMenu)!!
val Fragment.floatingExportButton: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.floatingExportButton)!!
val Fragment.floatingAddNewButton: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.floatingAddNewButton)!!
