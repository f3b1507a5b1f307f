package api

/** The stored answers some repositories are given; nothing reads from it yet. */
class CacheStore
