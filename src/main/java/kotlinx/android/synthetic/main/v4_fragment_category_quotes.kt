/*
 * Extension properties that give any Fragment the views of the category-quotes layout by id. Each
 * read searches requireView() again, so it throws before the view exists or after it is destroyed,
 * and the !! throws when the id is not found.
 */
package kotlinx.android.synthetic.main.v4_fragment_category_quotes

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import beltenex.quotes.R

// Views of layout v4_fragment_category_quotes, looked up in the fragment's view.

val Fragment.quotesRecyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.quotesRecyclerView)!!
val Fragment.toolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!
/**
 * The typed lookup casts the found view, so a view of another class under this id fails at the
 * read.
 */
val Fragment.categoryImageView: ImageView get() = requireView().findViewById<ImageView>(R.id.categoryImageView)!!
val Fragment.tagNameView: TextView get() = requireView().findViewById<TextView>(R.id.tagNameView)!!
val Fragment.adViewHolder: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.adViewHolder)!!
