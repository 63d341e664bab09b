package com.google.firebase.auth;

/** Stand-in: whether the sign-in made the account. */
public interface AdditionalUserInfo {
    boolean isNewUser();
}
