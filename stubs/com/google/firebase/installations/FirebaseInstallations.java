/*
 * Only holds the app and two providers it is built from; unlike Firebase Installations, it offers
 * no installation ids or tokens.
 */
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Stand-in for Firebase Installations: keeps what it is built from.
 */
public class FirebaseInstallations {

    public final FirebaseApp firebaseApp;
    public final Provider<UserAgentPublisher> userAgentPublisher;
    public final Provider<HeartBeatInfo> heartBeatInfo;

    public FirebaseInstallations(FirebaseApp firebaseApp, Provider<UserAgentPublisher> userAgentPublisher,
                                 Provider<HeartBeatInfo> heartBeatInfo) {
        this.firebaseApp = firebaseApp;
        this.userAgentPublisher = userAgentPublisher;
        this.heartBeatInfo = heartBeatInfo;
    }
}
