/*
 * Pairs a value of any type with a Long timestamp, both immutable.
 */
package com.beltenex.quotes.repository.remote.model

data class CacheItem<T>(val data: T, val timestamp: Long)
