/*
 * Names the three kinds of version a requirement can constrain.
 */
package requirement

import kotlin.SinceKotlin

@SinceKotlin("1.2")
public enum class VersionRequirementKind {
    LANGUAGE_VERSION,

    COMPILER_VERSION,

    API_VERSION
}
