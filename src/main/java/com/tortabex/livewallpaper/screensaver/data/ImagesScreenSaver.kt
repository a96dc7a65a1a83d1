/*
 * ObjectBox entity for a screensaver's images; imagesPaths is stored as one string through
 * StringsConverter, and slidingTime defaults to 30.
 */
package com.tortabex.livewallpaper.screensaver.data

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity

@Entity()
data class ImagesScreenSaver(

        var id: Long = 0,
        var name: String = "",
        @Convert(converter = StringsConverter::class, dbType = String::class)
        var imagesPaths: MutableList<String> = mutableListOf(),
        var isPreview: Boolean = false,
        var isDefaultScreenSaver : Boolean = false,
        var slidingTime : Int = 30)
