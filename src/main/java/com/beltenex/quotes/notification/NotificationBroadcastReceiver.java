/*
 * Shares a quote from a notification action. Companion.createShareIntent packs the body, author
 * and id into extras under the share action, aimed explicitly at this receiver. onReceive injects
 * dependencies, checks the action, reads the same extras back and passes them to
 * IntentHelper.shareQuote. The share only happens when both body and author are present, while id
 * may be null.
 */
package com.beltenex.quotes.notification;

import app.quotes2.AnalyticsLogger;
import app.referral.IntentHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.android.AndroidInjection;

public final class NotificationBroadcastReceiver extends BroadcastReceiver {

  /**
   * Sole instance of the private-constructor Companion that builds share intents.
   */
  public static final Companion factory = new Companion();
  private static final String authorExtra = "author";
  private static final String bodyExtra = "body";
  private static final String idExtra = "id";
  private static final String shareAction = "com.beltenex.quotes.ACTION_SHARE_QUOTE";

  public AnalyticsLogger shareTracker;

  @Override
  public void onReceive(Context context, Intent intent) {
    AndroidInjection.inject(this, context);

    // A null intent or any other action is ignored. Calling equals on the constant keeps a null
    // action from throwing.
    if (intent != null && shareAction.equals(intent.getAction())) {
      String stringExtra = intent.getStringExtra(bodyExtra);
      String stringExtra2 = intent.getStringExtra(authorExtra);
      String stringExtra3 = intent.getStringExtra(idExtra);
      // A missing body or author skips the share silently. The id extra is not checked and may be
      // passed on as null.
      if (stringExtra != null && stringExtra2 != null) {
        IntentHelper instance = IntentHelper.INSTANCE;
        instance.shareQuote(context, stringExtra, stringExtra2, stringExtra3);
      }
    }
  }

  public static final class Companion {

    private Companion() {}

    /**
     * The extra keys written here are the same constants onReceive reads, so any key change has to
     * stay in step on both sides.
     */
    public final Intent createShareIntent(Context context, String body, String author, String id) {
      Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
      intent.setAction(NotificationBroadcastReceiver.shareAction);
      intent.putExtra(NotificationBroadcastReceiver.bodyExtra, body);
      intent.putExtra(NotificationBroadcastReceiver.authorExtra, author);
      intent.putExtra(NotificationBroadcastReceiver.idExtra, id);
      return intent;
    }

  }

}
