/*
 * Stand-in for the native back end nostr_sdk_ffi: the protocol objects (events, ids, filters,
 * client and relay messages), read from and written as Nostr JSON.
 */
#include "stand_in.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- a small JSON reader: checks the syntax and gives the spans of values ---- */

typedef struct {
    const char *s;
    size_t n, i;
} Json;

static void ws(Json *j) {
    while (j->i < j->n && strchr(" \t\r\n", j->s[j->i])) j->i++;
}

static int eat(Json *j, char c) {
    ws(j);
    if (j->i < j->n && j->s[j->i] == c) {
        j->i++;
        return 1;
    }
    return 0;
}

static int peek(Json *j, char c) {
    ws(j);
    return j->i < j->n && j->s[j->i] == c;
}

static int value(Json *j);

static int string(Json *j) {
    if (!eat(j, '"')) return 0;
    while (j->i < j->n) {
        unsigned char c = (unsigned char)j->s[j->i++];
        if (c == '"') return 1;
        if (c < 0x20) return 0;
        if (c == '\\') {
            if (j->i >= j->n) return 0;
            char e = j->s[j->i++];
            if (e == 'u') {
                for (int k = 0; k < 4; k++)
                    if (j->i >= j->n || !strchr("0123456789abcdefABCDEF", j->s[j->i++])) return 0;
            } else if (!strchr("\"\\/bfnrt", e)) {
                return 0;
            }
        }
    }
    return 0;
}

static int number(Json *j) {
    size_t start = j->i;
    if (j->i < j->n && j->s[j->i] == '-') j->i++;
    while (j->i < j->n && strchr("0123456789.eE+-", j->s[j->i])) j->i++;
    return j->i > start && j->s[j->i - 1] >= '0' && j->s[j->i - 1] <= '9';
}

static int literal(Json *j, const char *word) {
    size_t n = strlen(word);
    if (j->n - j->i < n || strncmp(j->s + j->i, word, n) != 0) return 0;
    j->i += n;
    return 1;
}

static int sequence(Json *j, char close, int keyed) {
    if (eat(j, close)) return 1;
    do {
        if (keyed && !(string(j) && eat(j, ':'))) return 0;
        if (!value(j)) return 0;
    } while (eat(j, ','));
    return eat(j, close);
}

static int value(Json *j) {
    ws(j);
    if (j->i >= j->n) return 0;
    switch (j->s[j->i]) {
    case '"': return string(j);
    case '{': j->i++; return sequence(j, '}', 1);
    case '[': j->i++; return sequence(j, ']', 0);
    case 't': return literal(j, "true");
    case 'f': return literal(j, "false");
    case 'n': return literal(j, "null");
    default: return number(j);
    }
}

/* Copies a JSON value without the whitespace between tokens. */
static void compact(Writer *w, const char *s, size_t n) {
    int in_str = 0;
    for (size_t i = 0; i < n; i++) {
        char c = s[i];
        if (in_str) {
            if (c == '\\') {
                wr_bytes(w, s + i, 2);
                i++;
                continue;
            }
            if (c == '"') in_str = 0;
        } else if (strchr(" \t\r\n", c)) {
            continue;
        } else if (c == '"') {
            in_str = 1;
        }
        wr_bytes(w, &c, 1);
    }
}

static int is_hex(const char *s, size_t n, size_t want) {
    if (n != want) return 0;
    for (size_t i = 0; i < n; i++)
        if (!strchr("0123456789abcdef", s[i])) return 0;
    return 1;
}

/* ---- events ---- */

static void event_drop(Obj *o) { free(((Event *)o)->json); }

typedef struct {
    const char *name;
    size_t start, end;
} Field;

/* Reads the event object at j; on failure gives NULL and a message. */
static Event *parse_event(Json *j, const char **why) {
    Field f[] = { { "id" }, { "pubkey" }, { "created_at" }, { "kind" }, { "tags" }, { "content" }, { "sig" } };
    enum { ID, PUBKEY, CREATED_AT, KIND, TAGS, CONTENT, SIG, NFIELDS };
    int seen[NFIELDS] = { 0 };
    *why = "not a JSON object";
    if (!eat(j, '{')) return NULL;
    if (!eat(j, '}')) {
        do {
            ws(j);
            size_t key = j->i;
            if (!string(j) || !eat(j, ':')) return NULL;
            ws(j);
            size_t start = j->i;
            if (!value(j)) return NULL;
            for (int k = 0; k < NFIELDS; k++) {
                size_t klen = strlen(f[k].name);
                if (strncmp(j->s + key + 1, f[k].name, klen) == 0 && j->s[key + 1 + klen] == '"') {
                    f[k].start = start;
                    f[k].end = j->i;
                    seen[k] = 1;
                }
            }
        } while (eat(j, ','));
        if (!eat(j, '}')) return NULL;
    }
    for (int k = 0; k < NFIELDS; k++) {
        if (!seen[k]) {
            *why = "a field is missing";
            return NULL;
        }
    }
    const char *s = j->s;
    *why = "a field has the wrong type";
    if (!is_hex(s + f[ID].start + 1, f[ID].end - f[ID].start - 2, 64) || s[f[ID].start] != '"') return NULL;
    if (!is_hex(s + f[PUBKEY].start + 1, f[PUBKEY].end - f[PUBKEY].start - 2, 64) || s[f[PUBKEY].start] != '"') return NULL;
    if (!is_hex(s + f[SIG].start + 1, f[SIG].end - f[SIG].start - 2, 128) || s[f[SIG].start] != '"') return NULL;
    if (s[f[CONTENT].start] != '"' || s[f[TAGS].start] != '[') return NULL;
    for (int k = CREATED_AT; k <= KIND; k++)
        for (size_t i = f[k].start; i < f[k].end; i++)
            if (s[i] < '0' || s[i] > '9') return NULL;
    Json tags = { s, f[TAGS].end, f[TAGS].start + 1 };
    if (!eat(&tags, ']')) {
        do {
            if (!eat(&tags, '[')) return NULL;
            if (!eat(&tags, ']')) {
                do {
                    if (!peek(&tags, '"') || !string(&tags)) return NULL;
                } while (eat(&tags, ','));
                if (!eat(&tags, ']')) return NULL;
            }
        } while (eat(&tags, ','));
        if (!eat(&tags, ']')) return NULL;
    }

    Event *ev = obj_new(sizeof(Event), K_EVENT, event_drop);
    memcpy(ev->id, s + f[ID].start + 1, 64);
    ev->created_at = strtoull(s + f[CREATED_AT].start, NULL, 10);
    Writer w = { 0 };
#define PART(text, field) wr_bytes(&w, text, strlen(text)); compact(&w, s + f[field].start, f[field].end - f[field].start)
    PART("{\"id\":", ID);
    PART(",\"pubkey\":", PUBKEY);
    PART(",\"created_at\":", CREATED_AT);
    PART(",\"kind\":", KIND);
    PART(",\"tags\":", TAGS);
    PART(",\"content\":", CONTENT);
    PART(",\"sig\":", SIG);
#undef PART
    wr_bytes(&w, "}", 2); /* with the terminating NUL */
    ev->json = (char *)w.data;
    return ev;
}

void *uniffi_nostr_ffi_fn_constructor_event_from_json(RustBuffer json, CallStatus *st) {
    char *text = str_lift(json);
    Json j = { text, strlen(text), 0 };
    const char *why;
    Event *ev = parse_event(&j, &why);
    ws(&j);
    if (ev && j.i != j.n) {
        obj_unref(ev);
        ev = NULL;
        why = "text after the event";
    }
    if (!ev) set_error(st, "invalid event: %s", why);
    free(text);
    return ev;
}

void *uniffi_nostr_ffi_fn_method_event_id(Event *ev, CallStatus *st) {
    (void)st;
    EventId *id = eventid_new(ev->id);
    obj_unref(ev);
    return id;
}

RustBuffer uniffi_nostr_ffi_fn_method_event_as_json(Event *ev, CallStatus *st) {
    (void)st;
    RustBuffer b = str_lower(ev->json);
    obj_unref(ev);
    return b;
}

void *uniffi_nostr_ffi_fn_method_event_created_at(Event *ev, CallStatus *st) {
    (void)st;
    Timestamp *t = obj_new(sizeof(Timestamp), K_TIMESTAMP, NULL);
    t->secs = ev->created_at;
    obj_unref(ev);
    return t;
}

EventId *eventid_new(const char *hex) {
    EventId *id = obj_new(sizeof(EventId), K_EVENTID, NULL);
    memcpy(id->hex, hex, 64);
    return id;
}

RustBuffer uniffi_nostr_ffi_fn_method_eventid_to_hex(EventId *id, CallStatus *st) {
    (void)st;
    RustBuffer b = str_lower(id->hex);
    obj_unref(id);
    return b;
}

/* ---- filters: this code base builds only the empty filter ---- */

Filter *filter_new(void) { return obj_new(sizeof(Filter), K_FILTER, NULL); }

void *uniffi_nostr_ffi_fn_constructor_filter_new(CallStatus *st) {
    (void)st;
    return filter_new();
}

int event_matches(Event *ev, List *filters) {
    (void)ev;
    return filters->len > 0;
}

/* ---- messages ---- */

static void clientmessage_drop(Obj *o) {
    ClientMessage *m = (ClientMessage *)o;
    free(m->type);
    free(m->sub_id);
    obj_unref(m->event);
}

static char *span(const char *s, size_t start, size_t end) {
    char *out = malloc(end - start + 1);
    memcpy(out, s + start, end - start);
    out[end - start] = 0;
    return out;
}

void *uniffi_nostr_ffi_fn_constructor_clientmessage_from_json(RustBuffer json, CallStatus *st) {
    char *text = str_lift(json);
    Json j = { text, strlen(text), 0 };
    ClientMessage *m = obj_new(sizeof(ClientMessage), K_CLIENTMESSAGE, clientmessage_drop);
    const char *why = "not a JSON array starting with the message type";
    int ok = eat(&j, '[') && peek(&j, '"');
    if (ok) {
        size_t start = j.i;
        ok = string(&j);
        if (ok) m->type = span(text, start + 1, j.i - 1);
    }
    if (ok && strcmp(m->type, "EVENT") == 0) {
        ok = eat(&j, ',') && (m->event = parse_event(&j, &why)) != NULL;
    } else if (ok && strcmp(m->type, "CLOSE") == 0) {
        ok = eat(&j, ',') && peek(&j, '"');
        size_t start = j.i;
        ok = ok && string(&j);
        if (ok) m->sub_id = span(text, start + 1, j.i - 1);
    } else if (ok) {
        while (ok && eat(&j, ',')) ok = value(&j);
    }
    ok = ok && eat(&j, ']');
    ws(&j);
    if (!ok || j.i != j.n) {
        set_error(st, "invalid client message: %s", why);
        obj_unref(m);
        m = NULL;
    }
    free(text);
    return m;
}

typedef struct {
    Obj hdr;
    char *json;
} RelayMessage;

static void relaymessage_drop(Obj *o) { free(((RelayMessage *)o)->json); }

void *relaymessage_new(const char *json) {
    RelayMessage *m = obj_new(sizeof(RelayMessage), K_RELAYMESSAGE, relaymessage_drop);
    m->json = strdup(json);
    return m;
}

RustBuffer uniffi_nostr_ffi_fn_method_relaymessage_as_json(RelayMessage *m, CallStatus *st) {
    (void)st;
    RustBuffer b = str_lower(m->json);
    obj_unref(m);
    return b;
}
