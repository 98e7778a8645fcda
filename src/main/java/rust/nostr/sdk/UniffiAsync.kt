package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Structure
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()

internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()

// Called by the native side, once per poll, with READY or MAYBE_READY.
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

internal object uniffiRustFutureContinuationCallbackImpl: UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}

// Polls a native future until it is ready, then completes it, lifts the result and frees it.
internal suspend fun <T, F, E: kotlin.Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(
                    rustFuture,
                    uniffiRustFutureContinuationCallbackImpl,
                    uniffiContinuationHandleMap.insert(continuation),
                )
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)

        return liftFunc(
            uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) }
        )
    } finally {
        freeFunc(rustFuture)
    }
}

// Runs a synchronous callback method for the native side and records its outcome in callStatus.
internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.error_buf = FfiConverterString.lower(e.toString())
    }
}

internal interface UniffiForeignFutureFree : Callback {
    fun callback(handle: Long)
}

// The pending Kotlin call handed to the native side: it frees (and so cancels) it by handle.
@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField internal var handle: Long = 0.toLong(),
    @JvmField internal var free: UniffiForeignFutureFree? = null,
) : Structure() {
    class UniffiByValue(
        handle: Long = 0.toLong(),
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle, free), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }
}

internal val uniffiForeignFutureHandleMap = UniffiHandleMap<Job>()

internal object uniffiForeignFutureFreeImpl: UniffiForeignFutureFree {
    override fun callback(handle: Long) {
        uniffiForeignFutureHandleMap.remove(handle).cancel()
    }
}

// Starts an async callback method; its outcome reaches the native side through one of the
// handlers. An exception that lowerError lowers crosses as the method's error, any other as an
// unexpected error with its message.
@OptIn(DelicateCoroutinesApi::class)
internal fun <T> uniffiTraitInterfaceCallAsync(
    makeCall: suspend () -> T,
    handleSuccess: (T) -> Unit,
    handleError: (UniffiRustCallStatus.ByValue) -> Unit,
    lowerError: (Throwable) -> RustBuffer.ByValue? = { null },
): UniffiForeignFuture {
    val job = GlobalScope.launch {
        try {
            handleSuccess(makeCall())
        } catch (e: Throwable) {
            val lowered = lowerError(e)
            handleError(
                if (lowered != null) {
                    UniffiRustCallStatus.create(UNIFFI_CALL_ERROR, lowered)
                } else {
                    UniffiRustCallStatus.create(UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString()))
                }
            )
        }
    }
    val handle = uniffiForeignFutureHandleMap.insert(job)
    return UniffiForeignFuture(handle, uniffiForeignFutureFreeImpl)
}

// As above, for a method whose error type is E.
internal inline fun <T, reified E: Throwable> uniffiTraitInterfaceCallAsyncWithError(
    noinline makeCall: suspend () -> T,
    noinline handleSuccess: (T) -> Unit,
    noinline handleError: (UniffiRustCallStatus.ByValue) -> Unit,
    noinline lowerError: (E) -> RustBuffer.ByValue,
): UniffiForeignFuture =
    uniffiTraitInterfaceCallAsync(makeCall, handleSuccess, handleError) { e -> if (e is E) lowerError(e) else null }

// The CustomNostrDatabase methods throw NostrSdkException.
internal fun <T> uniffiTraitInterfaceCallAsyncWithError(
    makeCall: suspend () -> T,
    handleSuccess: (T) -> Unit,
    handleError: (UniffiRustCallStatus.ByValue) -> Unit,
): UniffiForeignFuture =
    uniffiTraitInterfaceCallAsyncWithError(makeCall, handleSuccess, handleError) { e: NostrSdkException ->
        FfiConverterTypeNostrSdkError.lower(e)
    }
