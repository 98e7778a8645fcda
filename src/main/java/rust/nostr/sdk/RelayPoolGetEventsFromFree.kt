/*
 * Frees the native RustBuffer future for the given handle.
 */
package rust.nostr.sdk

internal object RelayPoolGetEventsFromFree: Function1<Long, Unit> {
    override fun invoke(`future`: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future)
    }
}
