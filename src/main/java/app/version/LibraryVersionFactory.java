/*
 * Reports a library's version under its name. At creation time the container's Context is handed
 * to the supplied extractor, and LibraryVersion.create pairs the resulting version string with the
 * name stored at construction.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponent.VersionExtractor versionExtractor;

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionExtractor extractor) {
        this.libraryName = libraryName;
        this.versionExtractor = extractor;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return LibraryVersion.create(this.libraryName, this.versionExtractor.extract(componentContainer.get(Context.class)));
    }
}
