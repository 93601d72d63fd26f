/*
 * Immutable value pairing a possibly null FirebaseUser with a flag for linking to the system
 * notifications screen; equals and hashCode compare both fields.
 */
package app.profile;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileState {
	private final FirebaseUser firebaseUser;
	private final boolean linkToSystemNotificationsScreen;

	public ProfileState(FirebaseUser firebaseUser, boolean linkToSystemNotificationsScreen) {
		this.firebaseUser = firebaseUser;
		this.linkToSystemNotificationsScreen = linkToSystemNotificationsScreen;
	}

	public final FirebaseUser getFirebaseUser() {
		return this.firebaseUser;
	}

	public final boolean getLinkToSystemNotificationsScreen() {
		return this.linkToSystemNotificationsScreen;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ProfileState)) {
			return false;
		} else {
			ProfileState that = (ProfileState) other;
			// Intrinsics.areEqual treats two null users as equal and delegates to
			// FirebaseUser.equals otherwise.
			if (!Intrinsics.areEqual(this.firebaseUser, that.firebaseUser)) {
				return false;
			} else if (this.linkToSystemNotificationsScreen != that.linkToSystemNotificationsScreen) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public int hashCode() {
		FirebaseUser user = this.firebaseUser;
		int userHash;
		if (user == null) {
			userHash = 0;
		} else {
			userHash = user.hashCode();
		}

		int flag = this.linkToSystemNotificationsScreen ? 1 : 0;

		// The conditional just yields flag, so the result is 31 * userHash + 1 when the flag is
		// set; a null user with the flag set hashes to 1, with it clear to 0.
		return 31 * userHash + (flag != 0 ? 1 : flag);
	}

	@Override
	public String toString() {
		return "ProfileViewData(firebaseUser=" + this.firebaseUser + ", linkToSystemNotificationsScreen=" + this.linkToSystemNotificationsScreen + ")";
	}
}
