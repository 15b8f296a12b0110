package com.google.firebase.heartbeatinfo;

/**
 * Stand-in for firebase-common's heartbeat type; callers only ask for it by class.
 */
public interface HeartBeatInfo {
}
