package app.settings;

import app.referral.SignInResult;

public final class ProfileViewModelObserver implements vc.b_2 {
   public final ProfileViewModel viewModel;

   public ProfileViewModelObserver(ProfileViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Casts the event to SignInResult; any other type throws ClassCastException.
    */
   @Override
   public final void b(Object event) {
      ProfileViewModel.onAuthEvent(this.viewModel, (SignInResult)event);
   }
}
