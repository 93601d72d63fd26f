package widgets

import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import app.quotes2.ViewExtensionsKt

/** Tints the image with the colour of a theme attribute, keeping the drawable's alpha. */
fun ImageView.applyIconTint(colorAttr: Int) {
    setColorFilter(ViewExtensionsKt.resolveThemeAttribute(context, colorAttr), PorterDuff.Mode.SRC_IN)
}

/** Sets the text colour from a theme attribute. */
fun TextView.applyTextColor(colorAttr: Int) {
    setTextColor(ViewExtensionsKt.resolveThemeAttribute(context, colorAttr))
}
