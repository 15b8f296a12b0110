package com.google.firebase.platforminfo;

/**
 * Stand-in for firebase-common's library version: a library's name and version.
 */
public class LibraryVersion {

    public final String libraryName;
    public final String version;

    private LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }
}
