// Stand-in for Android 16's android.app.wallpaper.WallpaperDescription, for the tests only.
// Robolectric 4.18.1's WallpaperManager shadow names this class, which SDK 35 lacks, so without it
// WallpaperManager fails to load under Robolectric. Nothing here is called at SDK 35.
package android.app.wallpaper;

/**
 * Has no members, unlike Android's, which offers a Builder.
 */
public final class WallpaperDescription {
}
