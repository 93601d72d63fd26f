/*
 * Visibility toggles, dp and sp conversion, theme tinting, animations, margin updates, a text
 * watcher and the soft keyboard for the screens. Most entries are aliases that forward to show,
 * hide, themedDrawable, animateView or setBubbleMargins, so a change to one of those core methods
 * reaches every alias at once. Every tint and themed colour is read through
 * ViewExtensionsKt.resolveThemeAttribute, with either the context passed in or the view's own
 * context. Nothing here keeps state, so any call can be made at any time on the main thread.
 */
package app.quotes.home

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.quotes2.ViewExtensionsKt

/**
 * View helpers of the screens. Java calls them as statics (ViewUtils.show(view)); Kotlin either
 * as ViewUtils.show(view) or, after `import app.quotes.home.ViewUtils.show`, as view.show().
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE takes the view out of layout, so its neighbours close the gap; setInvisible below
        // keeps the space.
        view.visibility = View.GONE
    }

    /**
     * The extension becomes a static show(View) on the JVM, the same signature as the method
     * above, so Java sees it under a different name.
     */
    @JvmStatic
    @JvmName("showExtension")
    fun View.show() = show(this)

    @JvmStatic
    @JvmName("hideExtension")
    fun View.hide() = hide(this)

    /**
     * Each alias from here to setGone only forwards to show or hide; they differ by name alone.
     */
    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun makeVisible(view: View) = show(view)

    @JvmStatic
    fun setVisible(view: View) = show(view)

    @JvmStatic
    fun setGone(view: View) = hide(view)

    @JvmStatic
    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Density pixels to screen pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics))

    /**
     * Unlike dpToPx this is not rounded. Both use the system display metrics instead of a
     * Context's, so they need no Context; at density 2.0, dpToPx(16) gives 32.
     */
    @JvmStatic
    fun spToPx(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** A mutable copy of the drawable, tinted with the colour of a theme attribute. */
    @JvmStatic
    fun themedDrawable(context: Context, drawableRes: Int, colorAttr: Int): Drawable {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. A resource that yields no drawable throws here.
        val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)!!.mutate())
        DrawableCompat.setTint(drawable, ViewExtensionsKt.resolveThemeAttribute(context, colorAttr))
        return drawable
    }

    /**
     * getThemedDrawable and createBubbleDrawable both return exactly what themedDrawable returns.
     */
    @JvmStatic
    fun getThemedDrawable(context: Context, drawableRes: Int, colorAttr: Int): Drawable =
        themedDrawable(context, drawableRes, colorAttr)

    @JvmStatic
    fun createBubbleDrawable(context: Context, drawableRes: Int, colorAttr: Int): Drawable =
        themedDrawable(context, drawableRes, colorAttr)

    @JvmStatic
    fun setThemedBackground(view: View, colorAttr: Int) {
        view.setBackgroundColor(ViewExtensionsKt.resolveThemeAttribute(view.context, colorAttr))
    }

    @JvmStatic
    fun tintWithAttr(imageView: ImageView, colorAttr: Int) {
        // SRC_IN paints every visible pixel in the theme colour and keeps the image's alpha, so
        // only the shape remains.
        imageView.setColorFilter(ViewExtensionsKt.resolveThemeAttribute(imageView.context, colorAttr), PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    fun tintMenuIcon(item: MenuItem, context: Context, colorAttr: Int) {
        // An item without an icon is left as it is.
        val icon = item.icon ?: return
        val wrapped = DrawableCompat.wrap(icon.mutate())
        DrawableCompat.setTint(wrapped, ViewExtensionsKt.resolveThemeAttribute(context, colorAttr))
        // The wrapped drawable may be a different object from the old icon, so it is set back on
        // the item.
        item.icon = wrapped
    }

    @JvmStatic
    fun clearImage(imageView: ImageView) {
        imageView.setImageDrawable(null)
    }

    /** Plays an animation resource on the view after the given delay. */
    @JvmStatic
    fun animateView(view: View, animRes: Int, startOffset: Long, interpolator: Interpolator?) {
        val animation = AnimationUtils.loadAnimation(view.context, animRes)
        animation.startOffset = startOffset
        // With null, the interpolator declared in the animation resource is kept.
        if (interpolator != null) {
            animation.interpolator = interpolator
        }
        view.startAnimation(animation)
    }

    /** Default arguments by mask: bit 2 no delay, bit 4 the animation's own interpolator. */
    @JvmStatic
    @JvmName("animateView\$default")
    fun animateViewDefault(view: View, animRes: Int, startOffset: Long, interpolator: Interpolator?, mask: Int, marker: Any?) {
        // For example, mask 6 sets both bits, so the animation starts at once and keeps its own
        // interpolator, whatever offset and interpolator were passed.
        animateView(view, animRes, if (mask and 2 != 0) 0L else startOffset, if (mask and 4 != 0) null else interpolator)
    }

    @JvmStatic
    fun animateIn(view: View, animRes: Int, startOffset: Long, interpolator: Interpolator?) =
        animateView(view, animRes, startOffset, interpolator)

    /**
     * Sets the given margins of the view; a null (or a bit of mask 2, 4, 8 for top, right,
     * bottom, 1 for left) keeps that margin as it is.
     */
    @JvmStatic
    fun setBubbleMargins(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?, mask: Int, marker: Any?) {
        // A view whose parent gives no margin params is left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // For example, left 16 with the rest null and mask 0 changes only the left margin; the
        // same call with mask 1 changes nothing.
        params.setMargins(
            (if (mask and 1 != 0) null else left) ?: params.leftMargin,
            (if (mask and 2 != 0) null else top) ?: params.topMargin,
            (if (mask and 4 != 0) null else right) ?: params.rightMargin,
            (if (mask and 8 != 0) null else bottom) ?: params.bottomMargin
        )
        // Setting the params again makes the view lay out anew with the new margins.
        view.layoutParams = params
    }

    /** Same margin update, used for the today quote's border when there is no author image. */
    @JvmStatic
    @JvmName("updateBackground\$default")
    fun updateBackgroundDefault(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?, mask: Int, marker: Any?) =
        setBubbleMargins(view, left, top, right, bottom, mask, marker)

    /** Calls back with the new text after every change. */
    @JvmStatic
    fun addTextWatcher(editText: EditText, onChanged: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable reaches the callback as an empty string.
                onChanged(s?.toString() ?: "")
            }
        })
    }

    @JvmStatic
    fun showKeyboard(view: View, context: Context) {
        // The keyboard opens for the focused view, so the focus is taken first; with SHOW_IMPLICIT
        // the system may still decline to show it.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is closed through the view's window token, so the view must be attached to
        // a window.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
