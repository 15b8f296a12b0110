package com.google.firebase.platforminfo;

/**
 * Stand-in for firebase-common's library version component: only its extractor type.
 */
public class LibraryVersionComponent {

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
