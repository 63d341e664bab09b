package com.google.firebase.auth;

/** Stand-in for a sign-in's result: the signed-in user and whether the account is new. */
public interface AuthResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();
}
