package app.resources;

import java.lang.ref.SoftReference;

import n.f_2;

public class SoftValueCache {

	private final f_2 cache;

	public SoftValueCache(int cacheSize) {
		cache = new f_2(cacheSize);
	}

	public Object get(int id) {
		SoftReference softReference = (SoftReference) cache.c(id);
		if (softReference == null) {
			return null;
		}

		// The referent may have been collected; drop the stale entry
		Object value = softReference.get();
		if (value == null) {
			cache.e(id);
		}

		return value;
	}

	/**
	 * Values are held through soft references, so a get after put may still return null once
	 * memory runs low.
	 */
	public void put(int id, Object object) {
		SoftReference softReference = new SoftReference<>(object);
		cache.d(id, softReference);
	}
}
