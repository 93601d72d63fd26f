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
   public static final DialogHelper.Companion Companion = new DialogHelper.Companion(null);

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker defaultMarker) {
         this();
      }

      public final AlertDialog showLoadingDialog(Context context) {
         View view = LayoutInflater.from(context).inflate(R.layout.ad_is_loading_dialog, null);
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.d(false);
         AlertDialog dialog = builder.a();
         dialog.n(view);
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.background_rounded);
         }

         dialog.show();
         return dialog;
      }

      public final void showFeatureDialog(FragmentManager fm, boolean featureEnabled, String featureName) {
         FragmentTransaction transaction = fm.beginTransaction();
         PromoDialogFragment.PromoDialogFactory factory = PromoDialogFragment.Companion;
         // Drop a previously shown instance before showing a new one.
         Fragment fragment = fm.findFragmentByTag(factory.getTag());
         if (fragment != null) {
            transaction.p(fragment).j();
         }

         factory.newInstance(featureEnabled, featureName).B2(fm, factory.getTag());
      }
   }
}
