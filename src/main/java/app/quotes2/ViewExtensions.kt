/*
 * Top-level Kotlin forms that forward each call to ViewExtensionsKt; Java finds them in the class
 * ViewExtensionFunctions.
 */
@file:JvmName("ViewExtensionFunctions")

package app.quotes2

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import uk.co.deanwild.flowtextview.FlowTextView

// Kotlin forms of the helpers in ViewExtensionsKt, for callers that import them from the package.

fun setupRecyclerLayout(adHolder: LinearLayout, recyclerView: RecyclerView) =
    ViewExtensionsKt.setupRecyclerLayout(adHolder, recyclerView)

fun resolveThemeAttribute(context: Context, attribute: Int): Int =
    ViewExtensionsKt.resolveThemeAttribute(context, attribute)

/**
 * As a JVM static this extension has the same signature as the function above, hence its separate
 * name.
 */
@JvmName("resolveThemeAttributeOf")
fun Context.resolveThemeAttribute(attribute: Int): Int =
    ViewExtensionsKt.resolveThemeAttribute(this, attribute)

fun setHtmlText(flowTextView: FlowTextView, text: String) =
    ViewExtensionsKt.setHtmlText(flowTextView, text)
