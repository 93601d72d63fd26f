/*
 * Declares the database for quotes, authors and categories, with one data access object per table.
 */
package com.beltenex.quotes.repository.local;

import androidx.room.RoomDatabase;

import app.quotes.dao.AuthorDao;
import app.quotes.dao.CategoryDao;
import app.quotes.dao.QuoteDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract AuthorDao authorDao();

    public abstract CategoryDao categoryDao();

    public abstract QuoteDao quoteDao();
}
