/*
 * Stand-in for the native back end nostr_sdk_ffi: event databases, either in memory or a Kotlin
 * CustomNostrDatabase called back through its vtable (each call awaited).
 */
#include "stand_in.h"

#include <stdlib.h>
#include <string.h>

typedef struct {
    Obj hdr;
    size_t n;
    char **urls;
} UrlSet;

static void urlset_drop(Obj *o) {
    UrlSet *u = (UrlSet *)o;
    for (size_t i = 0; i < u->n; i++) free(u->urls[i]);
    free(u->urls);
}

static void db_drop(Obj *o) {
    Db *db = (Db *)o;
    if (db->custom) {
        vt_db->free(db->handle);
    } else {
        list_unref_all(&db->events);
        list_unref_all(&db->seen);
    }
}

Db *db_memory(void) { return obj_new(sizeof(Db), K_DB, db_drop); }

void *uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_custom(void *handle, CallStatus *st) {
    (void)st;
    Db *db = db_memory();
    db->custom = 1;
    db->handle = (uint64_t)(uintptr_t)handle;
    return db;
}

/* Under G: the index of the event with this id in an in-memory database, or -1. */
static long mem_find(Db *db, const char *id) {
    for (size_t i = 0; i < db->events.len; i++)
        if (memcmp(((Event *)db->events.items[i])->id, id, 64) == 0) return (long)i;
    return -1;
}

char *db_save(Db *db, Event *ev, int *saved) {
    if (db->custom) {
        Waiter w;
        waiter_init(&w);
        vt_db->save_event(db->handle, obj_ref(ev), complete_i8, (uint64_t)(uintptr_t)&w, &w.ff);
        char *err = waiter_wait(&w);
        *saved = w.v.i8 != 0;
        return err;
    }
    pthread_mutex_lock(&G);
    *saved = mem_find(db, ev->id) < 0;
    if (*saved) {
        list_push(&db->events, obj_ref(ev));
        list_push(&db->seen, obj_new(sizeof(UrlSet), K_PLAIN, urlset_drop));
    }
    pthread_mutex_unlock(&G);
    return NULL;
}

char *db_seen(Db *db, Event *ev, const char *url) {
    if (db->custom) {
        Waiter w;
        waiter_init(&w);
        vt_db->event_id_seen(db->handle, eventid_new(ev->id), str_lower(url), complete_void, (uint64_t)(uintptr_t)&w, &w.ff);
        return waiter_wait(&w);
    }
    pthread_mutex_lock(&G);
    long i = mem_find(db, ev->id);
    if (i >= 0) {
        UrlSet *u = db->seen.items[i];
        size_t k = 0;
        while (k < u->n && strcmp(u->urls[k], url) != 0) k++;
        if (k == u->n) {
            u->urls = realloc(u->urls, (u->n + 1) * sizeof(char *));
            u->urls[u->n++] = strdup(url);
        }
    }
    pthread_mutex_unlock(&G);
    return NULL;
}

char *db_query(Db *db, List *filters, List *out) {
    if (db->custom) {
        Waiter w;
        waiter_init(&w);
        vt_db->query(db->handle, write_objs(filters), complete_rb, (uint64_t)(uintptr_t)&w, &w.ff);
        char *err = waiter_wait(&w);
        if (!err) *out = read_objs(w.v.rb);
        return err;
    }
    pthread_mutex_lock(&G);
    for (size_t i = 0; i < db->events.len; i++)
        if (event_matches(db->events.items[i], filters)) list_push(out, obj_ref(db->events.items[i]));
    pthread_mutex_unlock(&G);
    return NULL;
}

char *db_count(Db *db, List *filters, uint64_t *out) {
    if (db->custom) {
        Waiter w;
        waiter_init(&w);
        vt_db->count(db->handle, write_objs(filters), complete_u64, (uint64_t)(uintptr_t)&w, &w.ff);
        char *err = waiter_wait(&w);
        *out = w.v.u64;
        return err;
    }
    List found = { 0 };
    db_query(db, filters, &found);
    *out = found.len;
    list_unref_all(&found);
    return NULL;
}

char *db_event_by_id(Db *db, EventId *id, Event **out) {
    *out = NULL;
    if (db->custom) {
        Waiter w;
        waiter_init(&w);
        vt_db->event_by_id(db->handle, obj_ref(id), complete_rb, (uint64_t)(uintptr_t)&w, &w.ff);
        char *err = waiter_wait(&w);
        if (!err) {
            Reader r = rd_init(w.v.rb);
            if (rd_i8(&r)) *out = rd_ptr(&r);
            rb_free(w.v.rb);
        }
        return err;
    }
    pthread_mutex_lock(&G);
    long i = mem_find(db, id->hex);
    if (i >= 0) *out = obj_ref(db->events.items[i]);
    pthread_mutex_unlock(&G);
    return NULL;
}

char *db_seen_on(Db *db, EventId *id, int *found, List *urls_out) {
    *found = 0;
    if (db->custom) {
        Waiter w;
        waiter_init(&w);
        vt_db->event_seen_on_relays(db->handle, obj_ref(id), complete_rb, (uint64_t)(uintptr_t)&w, &w.ff);
        char *err = waiter_wait(&w);
        if (!err) {
            Reader r = rd_init(w.v.rb);
            if ((*found = rd_i8(&r))) {
                int32_t n = rd_i32(&r);
                for (int32_t k = 0; k < n && !r.bad; k++) list_push(urls_out, rd_str(&r));
            }
            rb_free(w.v.rb);
        }
        return err;
    }
    pthread_mutex_lock(&G);
    long i = mem_find(db, id->hex);
    if (i >= 0) {
        UrlSet *u = db->seen.items[i];
        *found = 1;
        for (size_t k = 0; k < u->n; k++) list_push(urls_out, strdup(u->urls[k]));
    }
    pthread_mutex_unlock(&G);
    return NULL;
}

/* Under G: drops the in-memory events matching filters. */
static void mem_remove(Db *db, List *filters) {
    for (size_t i = db->events.len; i-- > 0;) {
        if (event_matches(db->events.items[i], filters)) {
            obj_unref(db->events.items[i]);
            obj_unref(db->seen.items[i]);
            list_remove_at(&db->events, i);
            list_remove_at(&db->seen, i);
        }
    }
}

char *db_delete(Db *db, Filter *filter) {
    if (db->custom) {
        Waiter w;
        waiter_init(&w);
        vt_db->delete_(db->handle, obj_ref(filter), complete_void, (uint64_t)(uintptr_t)&w, &w.ff);
        return waiter_wait(&w);
    }
    List one = { 0 };
    list_push(&one, filter);
    pthread_mutex_lock(&G);
    mem_remove(db, &one);
    pthread_mutex_unlock(&G);
    free(one.items);
    return NULL;
}

char *db_wipe(Db *db) {
    if (db->custom) {
        Waiter w;
        waiter_init(&w);
        vt_db->wipe(db->handle, complete_void, (uint64_t)(uintptr_t)&w, &w.ff);
        return waiter_wait(&w);
    }
    Filter *all = filter_new();
    char *err = db_delete(db, all);
    obj_unref(all);
    return err;
}

/* ---- NostrDatabase ---- */

uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(Db *db, Event *ev) {
    CallStatus st = { 0 };
    int saved = 0;
    fail(&st, db_save(db, ev, &saved));
    obj_unref(ev);
    obj_unref(db);
    return fut_i8((int8_t)saved, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(Db *db, RustBuffer filters) {
    CallStatus st = { 0 };
    List f = read_objs(filters), found = { 0 };
    fail(&st, db_query(db, &f, &found));
    RustBuffer out = write_objs(&found);
    list_unref_all(&found);
    list_unref_all(&f);
    obj_unref(db);
    return fut_rb(out, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(Db *db, RustBuffer filters) {
    CallStatus st = { 0 };
    List f = read_objs(filters);
    uint64_t n = 0;
    fail(&st, db_count(db, &f, &n));
    list_unref_all(&f);
    obj_unref(db);
    return fut_u64(n, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(Db *db, EventId *id) {
    CallStatus st = { 0 };
    Event *ev = NULL;
    fail(&st, db_event_by_id(db, id, &ev));
    Writer w = { 0 };
    wr_i8(&w, ev != NULL);
    if (ev) wr_ptr(&w, ev); /* the reference goes to Kotlin */
    obj_unref(id);
    obj_unref(db);
    return fut_rb(wr_done(&w), &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_seen_on_relays(Db *db, EventId *id) {
    CallStatus st = { 0 };
    List urls = { 0 };
    int found = 0;
    fail(&st, db_seen_on(db, id, &found, &urls));
    Writer w = { 0 };
    wr_i8(&w, (int8_t)found);
    if (found) {
        wr_i32(&w, (int32_t)urls.len);
        for (size_t i = 0; i < urls.len; i++) wr_str(&w, urls.items[i]);
    }
    for (size_t i = 0; i < urls.len; i++) free(urls.items[i]);
    free(urls.items);
    obj_unref(id);
    obj_unref(db);
    return fut_rb(wr_done(&w), &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_delete(Db *db, Filter *filter) {
    CallStatus st = { 0 };
    fail(&st, db_delete(db, filter));
    obj_unref(filter);
    obj_unref(db);
    return fut_void(&st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(Db *db) {
    CallStatus st = { 0 };
    fail(&st, db_wipe(db));
    obj_unref(db);
    return fut_void(&st);
}
