/*
 * JNA callback signature: a handle and a RustBuffer request go in, and a byte result is written
 * through uniffiOutReturn.
 */
package rust.nostr.sdk

internal fun interface UniffiCallbackInterfaceNostrConnectSignerActionsMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long, `req`: RustBuffer.ByValue, `uniffiOutReturn`: com.sun.jna.ptr.ByteByReference, uniffiCallStatus: UniffiRustCallStatus);
}
