/*
 * Loads six ads into an AdCache between onShow and onHide, after a menu config allowing nine at
 * once, then checks the ids that loadCachedAds hands to showAds for the start and for the exit. It
 * also checks that reading ads spends their showings until no ad is left to pick. The anonymous
 * helper keeps the last id array in shown, so each assertion reads the pick made just before it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.Hashtable;

import org.junit.Test;

/**
 * AdCache's choice among cached ads, as a fetch stores them and start and exit pick them.
 */
public class AdCacheTest {
	private byte[] shown;

	/**
	 * Each ad is a header table plus a one-byte body; the expiry header holds a millisecond time
	 * as decimal text.
	 */
	private static void cacheAd(AdCache cache, String placement, String count, long expiry) throws Exception {
		Hashtable headers = new Hashtable();
		headers.put("GamePlacement", placement);
		headers.put("Count", count);
		headers.put("ExpiryDate", Long.toString(expiry));
		cache.loadConfig(headers, "image/png", 1, new ByteArrayInputStream(new byte[1]));
	}

	@Test
	public void startAndExitPickPlacedAdsWithShowingsLeftAndNotExpired() throws Exception {
		Device.setUp();
		AdHelper helper = new AdHelper(null) {
			public void showAds(byte[] ids, boolean start) {
				shown = ids;
			}
		};
		AdCache cache = new AdCache(helper);
		// Expiries lie one day (86400000 ms) ahead of now or one second behind it, so which ads
		// count as expired does not depend on how fast the test runs.
		long now = new Date().getTime();
		cache.onShow();
		Hashtable menu = new Hashtable();
		menu.put("ConcurrentAds", "9");
		cache.loadConfig(menu, "application/vnd.hovr.menu+options", 0, new ByteArrayInputStream(new byte[0]));
		cacheAd(cache, "st", "1", now + 86400000L); // 1: start, kept in memory
		cacheAd(cache, "en", "1", now + 86400000L); // 2: exit, stored
		cacheAd(cache, "en", "1", now - 1000L);     // 3: expired, stored
		cacheAd(cache, "st", "0", now + 86400000L); // 4: no showings left
		cacheAd(cache, "mx", "2", now + 86400000L); // 5: either
		cacheAd(cache, "mx", "1", now - 1000L);     // 6: expired, in memory
		cache.onHide();

		cache.loadCachedAds(helper, true);
		assertArrayEquals(new byte[]{1, 5}, shown);
		cache.loadCachedAds(helper, false);
		assertArrayEquals(new byte[]{2, 5}, shown);
		// Showing ad 2 uses up its one showing.
		cache.readAd(helper, "AdCache2");
		cache.loadCachedAds(helper, false);
		assertArrayEquals(new byte[]{5}, shown);
		// Ad 5 began with two showings, so two reads leave it none; with every ad spent or
		// expired, the exit pick returns false.
		cache.readAd(helper, "AdCache5");
		cache.readAd(helper, "AdCache5");
		assertFalse(cache.loadCachedAds(helper, false));
	}
}
