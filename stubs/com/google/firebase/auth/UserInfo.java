package com.google.firebase.auth;

/** Stand-in for Firebase Auth's per-provider user data. */
public interface UserInfo {
    String getEmail();
}
