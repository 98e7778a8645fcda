/*
 * Sets out how values are serialized to and from the byte layout shared with the native library,
 * and supplies converters for primitive and generic shapes. A value crosses in one of two ways:
 * directly through lower/lift, or as bytes written into and read from a RustBuffer when it sits
 * inside a compound value. Compound converters delegate read, write and allocationSize to inner
 * converters, so layouts nest. Strings, optionals, sequences and maps each put a length or flag
 * before their content. allocationSize must never be smaller than what write produces, because the
 * buffer is allocated at that size before writing.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Moves a Kotlin type across the boundary: lower/lift for arguments and results (FfiType is the
 * C-side type), write/read for the value inside a RustBuffer.
 */
public interface FfiConverter<KotlinType, FfiType> {
    /**
     * allocationSize serves only as an upper bound. The buffer's len is then set to the bytes
     * actually written, so an overestimate leaves unused capacity but does no harm.
     */
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            // The ByteBuffer views the native memory directly, so writes land there without a
            // copy.
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).also {
                it.order(ByteOrder.BIG_ENDIAN)
            }
            write(value, bbuf)
            // For the String "abc", len becomes 7 (a 4-byte length plus 3 bytes), although
            // allocationSize reserved 4 + 3*3 = 13.
            rbuf.writeField("len", bbuf.position().toLong())
            return rbuf
        } catch (e: Throwable) {
            // On any failure, including a write that overflows the buffer, the native buffer is
            // freed before the exception is rethrown.
            RustBuffer.free(rbuf)
            throw e
        }
    }

    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        // The buffer is freed in finally whether read succeeds or throws, so the caller must not
        // touch rbuf afterwards.
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            // Leftover bytes mean the reader and the data disagree on layout, so they raise an
            // error instead of being ignored.
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(rbuf)
        }
    }

    fun lift(value: FfiType): KotlinType
    fun lower(value: KotlinType): FfiType
    /**
     * read must consume exactly the bytes that write produced for the same value, because nested
     * converters read one after another from a single shared buffer position.
     */
    fun read(buf: ByteBuffer): KotlinType
    fun allocationSize(value: KotlinType): ULong
    fun write(value: KotlinType, buf: ByteBuffer)
}

// For types that cross as a RustBuffer.
public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    /**
     * A RustBuffer-backed type is lowered by serializing it whole into a fresh buffer. It is
     * lifted by reading that buffer back, which also frees it.
     */
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}

public object FfiConverterUByte: FfiConverter<UByte, Byte> {
    /**
     * toUByte reinterprets the bits, so the signed byte -1 lifts to 255, and 255 lowers back to
     * -1.
     */
    override fun lift(value: Byte): UByte = value.toUByte()
    override fun read(buf: ByteBuffer): UByte = lift(buf.get())
    override fun lower(value: UByte): Byte = value.toByte()
    override fun allocationSize(value: UByte) = 1UL
    override fun write(value: UByte, buf: ByteBuffer) {
        buf.put(value.toByte())
    }
}

public object FfiConverterULong: FfiConverter<ULong, Long> {
    /**
     * The same bit reinterpretation applies on 64 bits: values above Long.MAX_VALUE travel as
     * negative Longs, so ULong.MAX_VALUE crosses as -1.
     */
    override fun lift(value: Long): ULong = value.toULong()
    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())
    override fun lower(value: ULong): Long = value.toLong()
    override fun allocationSize(value: ULong) = 8UL
    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}

public object FfiConverterBoolean: FfiConverter<Boolean, Byte> {
    /**
     * Any nonzero byte lifts to true, while lower only ever produces 0 or 1.
     */
    override fun lift(value: Byte): Boolean = value.toInt() != 0
    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())
    override fun lower(value: Boolean): Byte = if (value) 1.toByte() else 0.toByte()
    override fun allocationSize(value: Boolean) = 1UL
    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

// A String lowered on its own is the bare UTF-8 bytes; inside a buffer it is an i32 length first.
public object FfiConverterString: FfiConverter<String, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            // A string lifted directly has no length prefix. len gives its byte count, and the
            // bytes are copied out before finally frees the buffer.
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        // The i32 prefix counts UTF-8 bytes, not characters. For example, "é" is written as 2
        // followed by two bytes.
        val len = buf.getInt()
        val byteArr = ByteArray(len)
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBuffer.alloc(byteArr.size.toULong())
        rbuf.asByteBuffer()!!.put(byteArr)
        return rbuf
    }

    // A UTF-8 character takes at most 3 bytes for each UTF-16 unit.
    override fun allocationSize(value: String): ULong = 4UL + value.length.toULong() * 3UL

    override fun write(value: String, buf: ByteBuffer) {
        // The string is encoded once and the real byte count is written, which can be less than
        // allocationSize reserved.
        val byteArr = value.toByteArray(Charsets.UTF_8)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}

// Seconds as u64, then nanoseconds as u32.
public object FfiConverterDuration: FfiConverterRustBuffer<java.time.Duration> {
    override fun read(buf: ByteBuffer): java.time.Duration {
        // Duration.nano lies in 0..999,999,999, so it fits the i32 slot; ofSeconds adds it back
        // onto the seconds.
        val seconds = buf.getLong()
        val nanoseconds = buf.getInt().toLong()
        return java.time.Duration.ofSeconds(seconds, nanoseconds)
    }

    override fun allocationSize(value: java.time.Duration) = 12UL

    override fun write(value: java.time.Duration, buf: ByteBuffer) {
        buf.putLong(value.seconds)
        buf.putInt(value.nano)
    }
}

/**
 * Optional values: an i8 flag, then the value when the flag is 1.
 */
public open class FfiConverterOptional<T>(private val inner: FfiConverter<T, *>): FfiConverterRustBuffer<T?> {
    override fun read(buf: ByteBuffer): T? {
        // Only a flag of 0 means absent; any other flag byte is read as a present value.
        if (buf.get().toInt() == 0) {
            return null
        }
        return inner.read(buf)
    }

    /**
     * A null takes 1 byte, and a present value adds its own size. For example, "ab" in a string
     * optional reserves 1 + 4 + 2*3 = 11 bytes.
     */
    override fun allocationSize(value: T?): ULong =
        if (value == null) 1UL else 1UL + inner.allocationSize(value)

    override fun write(value: T?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            inner.write(value, buf)
        }
    }
}

/**
 * Sequences: an i32 count, then the items.
 */
public open class FfiConverterSequence<T>(private val inner: FfiConverter<T, *>): FfiConverterRustBuffer<List<T>> {
    override fun read(buf: ByteBuffer): List<T> {
        val len = buf.getInt()
        // Items are read in order, each one advancing the shared position. A negative count makes
        // List fail.
        return List<T>(len) { inner.read(buf) }
    }

    /**
     * Each item's own bound is summed, so a list of strings reserves more as each string gets
     * longer.
     */
    override fun allocationSize(value: List<T>): ULong =
        4UL + value.map { inner.allocationSize(it) }.sum()

    override fun write(value: List<T>, buf: ByteBuffer) {
        // The count written here is the number of items, not a number of bytes.
        buf.putInt(value.size)
        value.iterator().forEach { inner.write(it, buf) }
    }
}

/**
 * Maps: an i32 count, then each key followed by its value.
 */
public open class FfiConverterMap<K, V>(
    private val keyConverter: FfiConverter<K, *>,
    private val valueConverter: FfiConverter<V, *>,
): FfiConverterRustBuffer<Map<K, V>> {
    override fun read(buf: ByteBuffer): Map<K, V> {
        val len = buf.getInt()
        // A key that appears twice in the data overwrites its earlier entry, so the map can end up
        // with fewer than len entries.
        return buildMap<K, V>(len) {
            repeat(len) {
                val k = keyConverter.read(buf)
                this[k] = valueConverter.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<K, V>): ULong =
        4UL + value.map { (k, v) -> keyConverter.allocationSize(k) + valueConverter.allocationSize(v) }.sum()

    override fun write(value: Map<K, V>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Each key is written immediately before its value, matching the alternating order that
        // read expects.
        value.forEach { (k, v) ->
            keyConverter.write(k, buf)
            valueConverter.write(v, buf)
        }
    }
}
