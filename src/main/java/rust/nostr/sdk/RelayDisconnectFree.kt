/*
 * Frees the native void future identified by the given handle.
 */
package rust.nostr.sdk

internal object RelayDisconnectFree: Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future)
}
