/*
 * Lists the three retention levels an annotation may have.
 */
package retention

public enum class AnnotationRetention {
    SOURCE,
    BINARY,
    RUNTIME
}
