/* Part of the Firebase Authentication stand-in (see FirebaseAuth): a profile change for FirebaseUser.updateProfile. */
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    private final String displayName;
    final boolean displayNameSet;

    private UserProfileChangeRequest(Builder builder) {
        this.displayName = builder.displayName;
        this.displayNameSet = builder.displayNameSet;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Unlike Firebase's builder, this one has no setPhotoUri; only the display name can change.
     */
    public static class Builder {
        private String displayName;
        private boolean displayNameSet;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            this.displayNameSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
