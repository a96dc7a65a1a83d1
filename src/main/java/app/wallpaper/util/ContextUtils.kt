package app.wallpaper.util

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources

/**
 * Thin wrappers that return a Context's asset manager and resources, so callers reach both through
 * one object.
 */
object ContextUtils {
    fun getAssetManager(context: Context): AssetManager = context.assets

    fun getResources(context: Context): Resources = context.resources
}
