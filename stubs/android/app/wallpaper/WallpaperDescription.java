// Stand-in for an SDK 36 class that Robolectric's wallpaper shadow names and the SDK 35 android-all lacks;
// without it WallpaperManager can't load under the Robolectric host.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
	public SparseArray<Rect> getCropHints() {
		return new SparseArray<Rect>();
	}
}
