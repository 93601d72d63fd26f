/*
 * Hosts one quote screen chosen by extras. The static helpers and IntentFactory pack a content
 * type name, an optional id and an optional title into an Intent. On first creation, onCreate
 * unpacks them and openContent puts a category or author fragment into the container. Fragments
 * get their injection from the injected dispatcher, and the base context is wrapped by
 * ContextHelper when it is attached. On recreation the fragment manager keeps the existing
 * fragment, so nothing is added again.
 */
package com.beltenex.quotes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.author.AuthorFragment;
import app.browse.CategoryQuotesFragment;
import app.context.ContextHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import app.quotes2.ContentType;
import app.referral.ThemeManager;

import javax.inject.Inject;

import beltenex.quotes.R;

public final class QuotesActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Extra keys shared by IntentFactory.createIntent, which writes them, and onCreate, which
     * reads them.
     */
    private static final String KEY_CONTENT_TYPE = "key_content_type";
    private static final String KEY_CONTENT_ID = "key_content_id";
    private static final String KEY_TITLE = "key_title";

    public static final IntentFactory companion = new IntentFactory();

    @Inject
    public DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    /**
     * Fails fast with IllegalStateException if injection has not yet filled the field.
     */
    public final DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjector() {
        DispatchingAndroidInjector<Fragment> injector = dispatchingAndroidInjector;
        if (injector != null) {
            return injector;
        }
        throw new IllegalStateException("dispatchingAndroidInjector has not been initialized");
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return getDispatchingAndroidInjector();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextHelper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_activity_quotes);
        // Done on every creation, unlike the fragment setup below.
        ThemeManager.applyStatusBarColor$default(getThemeManager(), this, true, null, 4, null);
        // A null state means first creation; after recreation the restored fragment is kept
        // instead of being replaced by a fresh one.
        if (savedInstanceState == null) {
            String contentTypeName = getIntent().getStringExtra(KEY_CONTENT_TYPE);
            // The type travels as its enum name; a name that matches no constant makes valueOf
            // throw IllegalArgumentException.
            ContentType contentType = contentTypeName != null ? ContentType.valueOf(contentTypeName) : null;
            // An id that was left out or put as null reads as -1; for example the tag intent from
            // createIntent(context, CATEGORY, tag) opens the category screen with id -1 and the
            // tag as title.
            long contentId = getIntent().getLongExtra(KEY_CONTENT_ID, -1L);
            String title = getIntent().getStringExtra(KEY_TITLE);
            // Without a type extra no fragment is added and the container stays empty.
            if (contentType != null) {
                openContent(contentType, contentId, title);
            }
        }
    }

    private void openContent(ContentType contentType, long contentId, String title) {
        Fragment fragment;
        switch (contentType) {
            case CATEGORY:
                fragment = CategoryQuotesFragment.Companion.newInstance(contentId, title);
                break;
            case AUTHOR:
                // Only the category screen receives the title (the tag name for #tag quotes).
                fragment = AuthorFragment.Companion.newInstance(contentId);
                break;
            default:
                // Reached for any ContentType other than CATEGORY and AUTHOR.
                throw new RuntimeException("Invalid section");
        }
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    /** The author or category screen of the given id. */
    public static Intent createIntent(Context context, ContentType contentType, long contentId) {
        return companion.createIntent(context, contentType, contentId, null);
    }

    /** The quotes of a #tag: a category screen without id, titled with the tag. */
    public static Intent createIntent(Context context, ContentType contentType, String tag) {
        return companion.createIntent(context, contentType, null, tag);
    }

    /**
     * Gives the same intent as createIntent(context, contentType, contentId), as does newInstance
     * below with the same arguments.
     */
    public static Intent newIntent(Context context, ContentType contentType, long contentId) {
        return createIntent(context, contentType, contentId);
    }

    public static Intent newInstance(Context context, ContentType contentType, long contentId) {
        return createIntent(context, contentType, contentId);
    }

    /**
     * Takes a boxed id so either the id or the title can be null.
     */
    public static Intent newInstance(Context context, ContentType contentType, Long contentId, String title) {
        return companion.createIntent(context, contentType, contentId, title);
    }

    /**
     * Its private constructor leaves companion as the only instance.
     */
    public static final class IntentFactory {
        private IntentFactory() {}

        public static Intent createIntentWithDefaults$default(IntentFactory factory, Context context, ContentType contentType, Long contentId, String title, int mask, Object marker) {
            return createIntent$default(factory, context, contentType, contentId, title, mask, marker);
        }

        // Fills in the defaults for the content id (bit 4) and title (bit 8) when their bits are set
        public static Intent createIntent$default(IntentFactory factory, Context context, ContentType contentType, Long contentId, String title, int mask, Object marker) {
            // For example, mask 12 sets both bits, so the intent carries neither id nor title
            // whatever was passed; marker is ignored.
            return factory.createIntent(context, contentType, (mask & 4) != 0 ? null : contentId, (mask & 8) != 0 ? null : title);
        }

        public final Intent createIntent(Context context, ContentType contentType, Long contentId, String title) {
            Intent intent = new Intent(context, QuotesActivity.class);
            // contentType must not be null, since its name() is read here.
            intent.putExtra(KEY_CONTENT_TYPE, contentType.name());
            // A null id is still written under its key; onCreate then reads it as -1.
            intent.putExtra(KEY_CONTENT_ID, contentId);
            intent.putExtra(KEY_TITLE, title);
            return intent;
        }
    }
}
