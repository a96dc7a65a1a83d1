package app.common

/**
 * Posted when a stored screen saver changes; the wallpaper engine reloads on it.
 */
class LiveWallpaperChangedEvent
