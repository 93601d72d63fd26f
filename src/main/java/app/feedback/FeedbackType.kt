package app.feedback

import beltenex.quotes.R

/**
 * What a FeedbackView shows: the loading spinner, an error with retry, or an empty list. Types
 * without icon and text (LOADING) leave the view's previous icon and text in place.
 */
enum class FeedbackType(val iconRes: Int?, val textRes: Int?) {
    LOADING(null, null),
    ERROR(R.drawable.v4_ic_feedback_error, R.string.feedback_error),
    EMPTY_HISTORY(R.drawable.v4_ic_feedback_empty, R.string.feedback_empty_history),
    EMPTY_FAVOURITES(R.drawable.v4_ic_feedback_empty, R.string.feedback_empty_favourites),
    EMPTY_MY_QUOTES(R.drawable.v4_ic_feedback_empty, R.string.feedback_empty_my_quotes),
    EMPTY_PHOTO_QUOTES(R.drawable.v4_ic_feedback_empty, R.string.feedback_empty_photo_quotes)
}
