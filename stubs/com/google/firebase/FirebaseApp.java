package com.google.firebase;

/**
 * Stand-in for firebase-common's app type; callers only ask for it by class.
 */
public class FirebaseApp {
}
