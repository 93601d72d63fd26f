/*
 * Shows two kinds of dialog: a non-cancelable loading AlertDialog built from a layout, and a promo
 * DialogFragment created by PromoDialogFragment's factory. All the logic lives in the nested
 * Companion, reached through the shared static Companion field. The outer static showFeatureDialog
 * only delegates to it.
 */
package app.quotes.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;

import beltenex.quotes.R;

import premium.ui.PromoDialogFragment;

public final class DialogHelper {
   /**
    * This is the single shared Companion. The marker argument is null because it only selects that
    * constructor overload, which ignores it.
    */
   public static final DialogHelper.Companion Companion = new DialogHelper.Companion(null);

   /**
    * Static form of Companion.showFeatureDialog for Kotlin callers.
    */
   public static void showFeatureDialog(FragmentManager fm, boolean featureEnabled, String featureName) {
      Companion.showFeatureDialog(fm, featureEnabled, featureName);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker defaultMarker) {
         this();
      }

      /**
       * The caller owns the returned dialog and has to dismiss it itself, because
       * setCancelable(false) blocks dismissal by back press and by touching outside.
       */
      public final AlertDialog showLoadingDialog(Context context) {
         View view = LayoutInflater.from(context).inflate(R.layout.ad_is_loading_dialog, null);
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setCancelable(false);
         AlertDialog dialog = builder.create();
         dialog.setView(view);
         // The rounded background is set only when the dialog has a window.
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.background_rounded);
         }

         dialog.show();
         return dialog;
      }

      public final void showFeatureDialog(FragmentManager fm, boolean featureEnabled, String featureName) {
         // This transaction is used only to remove an old fragment. DialogFragment.show commits
         // its own transaction.
         FragmentTransaction transaction = fm.beginTransaction();
         PromoDialogFragment.Companion factory = PromoDialogFragment.Companion;
         // Drop a previously shown instance before showing a new one.
         Fragment fragment = fm.findFragmentByTag(factory.getTag());
         if (fragment != null) {
            // Both commits are queued in order, so the old dialog is removed before the new one is
            // added.
            transaction.remove(fragment).commit();
         }

         // The lookup and the show use the same factory tag, so the next call finds and removes
         // this instance.
         factory.newInstance(featureEnabled, featureName).show(fm, factory.getTag());
      }
   }
}
