package rust.nostr.sdk

// Releases the Rust future that backed an unsubscribeAll call.
internal object UnsubscribeAllFreeVoid : (Long) -> Unit {
    /**
     * Call once per future handle; it releases the Rust-side memory.
     */
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(
            future,
        )
    }
}
