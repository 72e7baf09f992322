/*
 * Caches objects by int id as SoftReferences inside an LruCache. The LRU bound caps the entry
 * count, and the garbage collector may clear values, which get then evicts and reports as null.
 */
package app.resources;

import java.lang.ref.SoftReference;

import android.util.LruCache;

public class SoftValueCache {

	private final LruCache<Integer, SoftReference> cache;

	public SoftValueCache(int cacheSize) {
		// cacheSize counts entries, because LruCache's default sizeOf is 1.
		cache = new LruCache<>(cacheSize);
	}

	public Object get(int id) {
		SoftReference softReference = cache.get(id);
		if (softReference == null) {
			return null;
		}

		// The referent may have been collected; drop the stale entry
		Object value = softReference.get();
		if (value == null) {
			cache.remove(id);
		}

		return value;
	}

	public void put(int id, Object object) {
		SoftReference softReference = new SoftReference<>(object);
		cache.put(id, softReference);
	}
}
