/*
 * Three directions, which the converter writes as their ordinal plus one.
 */
package rust.nostr.sdk

enum class NegentropyDirection {
    
    UP,
    DOWN,
    BOTH;
    companion object
}
