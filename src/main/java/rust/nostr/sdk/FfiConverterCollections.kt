/*
 * Names the concrete converters for the optional, sequence and map shapes used across the SDK.
 * Each one is an object built by passing element converters to FfiConverterOptional,
 * FfiConverterSequence or FfiConverterMap. Nesting converters nests their layouts: an optional
 * list of filters is a presence byte, then an i32 count, then each filter.
 */
package rust.nostr.sdk

import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeClientMessage
import rust.nostr.protocol.FfiConverterTypeEvent
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeFilter
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.Filter
import rust.nostr.protocol.PublicKey

// A relay URL crosses as a plain string.
public typealias FfiConverterTypeRelayUrl = FfiConverterString

/**
 * A missing string is the single byte 0. A present one is 1, then an i32 byte length, then the
 * UTF-8 bytes.
 */
public object FfiConverterOptionalString: FfiConverterOptional<String>(FfiConverterString)

public object FfiConverterOptionalDuration: FfiConverterOptional<java.time.Duration>(FfiConverterDuration)

public object FfiConverterOptionalTypeEvent: FfiConverterOptional<Event>(FfiConverterTypeEvent)

public object FfiConverterOptionalTypePublicKey: FfiConverterOptional<PublicKey>(FfiConverterTypePublicKey)

public object FfiConverterOptionalTypeSubscribeAutoCloseOptions: FfiConverterOptional<SubscribeAutoCloseOptions>(FfiConverterTypeSubscribeAutoCloseOptions)

public object FfiConverterSequenceString: FfiConverterSequence<String>(FfiConverterString)

public object FfiConverterSequenceTypeClientMessage: FfiConverterSequence<ClientMessage>(FfiConverterTypeClientMessage)

public object FfiConverterSequenceTypeEvent: FfiConverterSequence<Event>(FfiConverterTypeEvent)

public object FfiConverterSequenceTypeEventId: FfiConverterSequence<EventId>(FfiConverterTypeEventId)

public object FfiConverterSequenceTypeFilter: FfiConverterSequence<Filter>(FfiConverterTypeFilter)

public object FfiConverterSequenceTypeNegentropyItem: FfiConverterSequence<NegentropyItem>(FfiConverterTypeNegentropyItem)

/**
 * No list (flag 0) stays distinct from an empty list, which is flag 1 followed by a count of 0.
 */
public object FfiConverterOptionalSequenceTypeFilter: FfiConverterOptional<List<Filter>>(FfiConverterSequenceTypeFilter)

// The relays an event was seen on.
public object FfiConverterOptionalTypeHashSetRelayUrl: FfiConverterOptional<List<String>>(FfiConverterSequenceString)

/**
 * Output's failed map uses this converter. If a key is repeated in the read data, only its last
 * value is kept.
 */
public object FfiConverterMapStringString: FfiConverterMap<String, String>(FfiConverterString, FfiConverterString)

public object FfiConverterMapStringSequenceTypeFilter: FfiConverterMap<String, List<Filter>>(FfiConverterString, FfiConverterSequenceTypeFilter)

public object FfiConverterMapStringTypeRelay: FfiConverterMap<String, Relay>(FfiConverterString, FfiConverterTypeRelay)
