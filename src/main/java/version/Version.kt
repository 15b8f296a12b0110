/*
 * Represents a three-part version whose packed int drives comparison, equality and hashing, while
 * toString rebuilds the dotted text.
 */
package version

import kotlin.SinceKotlin
import kotlin.jvm.JvmField

/**
 * A major.minor.patch version; each component must lie in 0..255 and all three are packed into one int.
 */
@SinceKotlin("1.1")
public class Version(
    public val major: Int, public val minor: Int, public val patch: Int
) : Comparable<Version> {
    /**
     * Construction throws if any part is outside 0..MAX_COMPONENT_VALUE, and each part takes 8
     * bits; for example, 1.4.20 packs to 65536 + 1024 + 20 = 66580.
     */
    public val version: Int = if (major in 0..MAX_COMPONENT_VALUE
        && minor in 0..MAX_COMPONENT_VALUE
        && patch in 0..MAX_COMPONENT_VALUE
    )
        (major shl 16) + (minor shl 8) + patch
    else
        throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")


    /**
     * Packed values stay within 0..16777215, so the subtraction cannot overflow, and its sign is
     * decided by major, then minor, then patch.
     */
    override fun compareTo(other: Version): Int {
        return version - other.version
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        return this.version == other.version
    }

    /**
     * The packed int serves as the hash, which matches equals because equal versions share it.
     */
    override fun hashCode(): Int {
        return version
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    public companion object {

        @JvmField val CURRENT: Version = Version(1, 4, 20)

        public const val MAX_COMPONENT_VALUE: Int = 255
    }
}
