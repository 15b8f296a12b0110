package com.google.firebase.remoteconfig.internal;

/**
 * Stand-in for Firebase Remote Config's container type; callers only pass it on.
 */
public class ConfigContainer {
}
