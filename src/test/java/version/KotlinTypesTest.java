/*
 * Checks that Version packs major, minor and patch into one int and uses it for equality, hashing
 * and ordering, prints dotted text, and rejects components outside 0 to 255. It also checks that
 * two enums list their values in declaration order.
 */
package version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import requirement.VersionRequirementKind;
import retention.AnnotationRetention;

public class KotlinTypesTest {

    @Test
    public void versionPacksComparesAndPrints() {
        Version version = new Version(1, 4, 20);

        // Packing: 1<<16 + 4<<8 + 20 = 65536 + 1024 + 20 = 66580.
        assertEquals(66580, version.getVersion());
        assertEquals(Version.CURRENT, version);
        assertEquals(Version.CURRENT.hashCode(), version.hashCode());
        assertNotEquals(new Version(1, 4, 21), version);
        assertTrue(version.compareTo(new Version(1, 5, 0)) < 0);
        // Major outweighs the rest: 2.0.0 packs to 131072 and 1.255.255 to 131071.
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertEquals("1.4.20", version.toString());
    }

    @Test
    public void versionRejectsComponentsOutsideTheRange() {
        // Each component must fit in a byte, so 256 and -1 are both rejected.
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, -1, 0));
    }

    @Test
    public void enumsKeepTheirDeclarationOrder() {
        // values() returns declaration order, so reordering constants would change this array and
        // the ordinals.
        assertArrayEquals(new VersionRequirementKind[] {VersionRequirementKind.LANGUAGE_VERSION,
                VersionRequirementKind.COMPILER_VERSION, VersionRequirementKind.API_VERSION}, VersionRequirementKind.values());
        assertArrayEquals(new AnnotationRetention[] {AnnotationRetention.SOURCE, AnnotationRetention.BINARY,
                AnnotationRetention.RUNTIME}, AnnotationRetention.values());
    }
}
