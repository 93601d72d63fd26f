/*
 * Reserves a gap above list items and paints a horizontal drawable into it. getItemOffsets pushes
 * items after the first skipCount+1 positions down by the drawable's intrinsic height, and onDraw
 * paints the drawable below each visible child except the last, spanning the list inside its
 * padding. A null drawable adds neither gap nor line.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    private val divider: Drawable?,
    private val skipCount: Int
) : RecyclerView.ItemDecoration() {

    /** A 1 dp line of the given colour between the items, from the second item on. */
    constructor(dividerColor: Int) : this(
        GradientDrawable().apply {
            setColor(dividerColor)
            // Height is the screen density rounded to whole pixels, e.g. 2.625 becomes 3 px, which
            // sets both the gap and the drawn thickness.
            setSize(1, Math.round(Resources.getSystem().displayMetrics.density))
        },
        0
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Positions 0 through skipCount get no gap; with skipCount 0 only the first item is
        // skipped.
        if (parent.getChildPosition(view) <= skipCount) {
            return
        }
        if (divider != null) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight
        // Excluding the last attached child leaves no line below it.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line begins at the child's outer bottom edge, where the next item's top offset
            // left room.
            val dividerTop = child.bottom + params.bottomMargin
            if (divider != null) {
                val dividerBottom = dividerTop + divider.intrinsicHeight
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(canvas)
            }
        }
    }
}
