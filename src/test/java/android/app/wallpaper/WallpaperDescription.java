package android.app.wallpaper;

/**
 * Host workaround, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this API 36
 * class, which the SDK 35 framework jar lacks, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
