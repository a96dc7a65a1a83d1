/*
 * Stores a path list as one semicolon-joined string and splits it back, so a path must not contain
 * ';' to load back intact.
 */
package com.tortabex.livewallpaper.screensaver.data

import io.objectbox.converter.PropertyConverter

class StringsConverter : PropertyConverter<MutableList<String>, String> {
    override fun convertToDatabaseValue(entityProperty: MutableList<String>?): String {
        // A null list also saves as ""; for example ["a","b"] becomes "a;b".
        return entityProperty?.joinToString(";") ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): MutableList<String> {
        // An empty list saves as "" and loads back empty.
        return databaseValue?.takeIf { it.isNotEmpty() }?.split(";")?.toMutableList() ?: mutableListOf()
    }
}
