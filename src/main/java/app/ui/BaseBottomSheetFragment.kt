package app.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets (the theme sheet). Shown with show(fragmentManager, tag).
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment()
