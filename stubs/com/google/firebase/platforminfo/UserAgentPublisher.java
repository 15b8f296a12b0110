package com.google.firebase.platforminfo;

/**
 * Stand-in for firebase-common's user agent type; callers only ask for it by class.
 */
public interface UserAgentPublisher {
}
