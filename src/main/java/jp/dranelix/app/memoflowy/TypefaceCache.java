/*
 * Loads each font from assets once and returns the same Typeface to later requests for that path,
 * holding a lock on the shared table.
 */
package jp.dranelix.app.memoflowy;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
	private static final Hashtable<String, Typeface> TYPEFACE_CACHE = new Hashtable<String, Typeface>();
	
	public static Typeface getTypeface(Context context, String asset_file) {
		synchronized(TYPEFACE_CACHE) {
			if(!TYPEFACE_CACHE.containsKey(asset_file)) {
				try{					
					Typeface t = Typeface.createFromAsset(context.getAssets(), asset_file);
					TYPEFACE_CACHE.put(asset_file, t);
				}
				catch(Exception e) {
					// A failed load returns null and caches nothing, so the next call tries again.
					return null;
				}
			}
			return TYPEFACE_CACHE.get(asset_file);		
		}
	}
}
