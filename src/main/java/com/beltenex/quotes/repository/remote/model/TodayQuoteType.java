/*
 * Lists three kinds of today's quote: previous evening, morning and evening.
 */
package com.beltenex.quotes.repository.remote.model;

public enum TodayQuoteType {
    PREVIOUS_EVENING,
    MORNING,
    EVENING,
}
