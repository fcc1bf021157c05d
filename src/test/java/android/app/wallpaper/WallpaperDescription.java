// Host fix for the tests: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in
// its methods, and SDK 35's android-all lacks it, so WallpaperManager cannot load without it.
package android.app.wallpaper;

/**
 * Needs no members; only its class name must resolve.
 */
public final class WallpaperDescription
{
}
