/*
 * RxJava consumer that casts each emitted event to SignInResult and passes it to the view model's
 * onAuthEvent. An event of another type fails the cast.
 */
package app.settings;

import app.referral.SignInResult;

public final class ProfileViewModelObserver implements io.reactivex.functions.Consumer<Object> {
   public final ProfileViewModel viewModel;

   public ProfileViewModelObserver(ProfileViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object event) {
      this.viewModel.onAuthEvent((SignInResult)event);
   }
}
