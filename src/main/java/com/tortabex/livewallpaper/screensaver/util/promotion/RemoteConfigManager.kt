/*
 * Supplies promotion data from a remote key/value configuration. The one lazily built instance
 * applies settings with a one-day interval and stores defaults parsed from the bundled
 * remote_config_defaults XML. Calling init() afterwards starts a fetch and chains further tasks.
 * When the whole chain succeeds, it reads the promote_app_v2_json string and builds a
 * PromotionManager from it. This class writes promotionManager only in that completion callback,
 * so the field stays null until a run yields a non-empty string.
 */
package com.tortabex.livewallpaper.screensaver.util.promotion

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.text.TextUtils
import android.util.Log

import c.d.b.b.g.f.Xa
import c.d.b.b.g.f.bb
import c.d.b.b.g.f.db
import c.d.b.b.g.f.g_2
import c.d.b.b.g.f.gb
import c.d.b.b.g.f.kb
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskExecutors
import c.d.c.i.a_2
import c.d.c.i.b_2
import c.d.c.i.e_2

import com.blankj.utilcode.util.LogUtils
import com.tortabex.livewallpaper.screensaver.R

import java.io.IOException
import java.util.HashMap
import java.util.logging.Level
import java.util.logging.Logger

import org.json.JSONException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * The private constructor makes INSTANCE the only way to get an instance, so the defaults in init
 * run once per process.
 */
class RemoteConfigManager private constructor() {

    var promotionManager: PromotionManager? = null

    companion object {

        @JvmStatic
        var KEY_PROMOTE_APP_JSON = "promote_apps_json"
        const val KEY_PROMOTE_APP_JSON_v2 = "promote_app_v2_json"

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first accesses still run the
         * constructor only once.
         */
        val INSTANCE: RemoteConfigManager by lazy {
            RemoteConfigManager()
        }
    }

    init {

        val builder = b_2.a_2()
        builder.a = false
        // 24.toLong() binds before the multiplications, which then widen to Long: 60 * 60 * 24 =
        // 86,400 seconds, one day.
        builder.c_4 = 60 * 60 * 24.toLong()
        val configSettings = b_2(builder, null)

        a_2.a().run {
            // setConfigSettings
            i.a(configSettings)
            if (configSettings.a()) {
                Logger.getLogger(g_2::class.java.name).level = Level.CONFIG
            }
            // setDefaults: collect the key/value entries of the defaults XML
            val context: Context = a
            // A key that appears twice keeps the value of its later entry, because the map put
            // overwrites it.
            val defaults = HashMap<String, String>()
            try {
                val resources: Resources? = context.resources
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.")
                } else {
                    val xml: XmlResourceParser? = resources.getXml(R.xml.remote_config_defaults)
                    if (xml == null) {
                        Log.e("FirebaseRemoteConfig",
                            "The XML referenced by the resourceId could not be found while trying to set defaults from an XML.")
                    } else {
                        var eventType = xml.eventType
                        var currentTag: String? = null
                        var key: String? = null
                        var value: String? = null
                        // The loop works as a small state machine: a start tag records its name,
                        // text under key or value is stored, and the closing entry tag commits the
                        // pair and resets it. For example,
                        // <entry><key>k</key><value>v</value></entry> yields defaults["k"] = "v".
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                currentTag = xml.name
                            } else if (eventType == XmlPullParser.END_TAG) {
                                if (xml.name == "entry") {
                                    // An entry that is missing either part is logged and dropped
                                    // rather than stored with a null.
                                    if (key != null && value != null) {
                                        defaults[key] = value
                                    } else {
                                        Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.")
                                    }
                                    key = null
                                    value = null
                                }
                                // Clearing the tag on every end tag keeps text between elements
                                // from being taken as a key or value.
                                currentTag = null
                            } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                                when (currentTag) {
                                    "key" -> key = xml.text
                                    "value" -> value = xml.text
                                    else -> Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.")
                                }
                            }
                            eventType = xml.next()
                        }
                    }
                }
            } catch (e: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
            // store the collected entries as the default configs
            try {
                // This block runs even when resources or the XML were missing, in which case it
                // stores an empty map.
                val configBuilder: db = bb.a()
                configBuilder.a(defaults)
                val defaultConfigs: bb = configBuilder.a()
                val defaultsCache: Xa = f
                defaultsCache.b(defaultConfigs)
                defaultsCache.a(defaultConfigs, false)
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            }
        }
    }

    /**
     * Everything here is asynchronous, so promotionManager is not yet updated when this returns.
     * Each call starts a new fetch.
     */
    fun init() {
        val remoteConfig = a_2.a()
        // fetch
        val fetchHandler: gb = remoteConfig.g
        val developerModeEnabled = remoteConfig.i.c.getBoolean("is_developer_mode_enabled", false)
        val minimumFetchInterval = fetchHandler.m.c.getLong("minimum_fetch_interval_in_seconds", gb.a)
        val fetchTask = fetchHandler.k.b().continueWithTask(fetchHandler.h) {
            fetchHandler.a(developerModeEnabled, minimumFetchInterval, it)
        }
        // This listener is attached directly to the fetch task, so it runs on both success and
        // failure, apart from the chain below.
        fetchTask.addOnCompleteListener(remoteConfig.c, OnCompleteListener {
            remoteConfig.a(it)
        })
        // then activate the fetched configs
        val successContinuation = c.d.c.i.h_2.a
        // Each onSuccessTask step runs only if the step before it succeeded. Any failure passes
        // through to the final task as isSuccessful == false.
        fetchTask.onSuccessTask(TaskExecutors.MAIN_THREAD, successContinuation).onSuccessTask(remoteConfig.c, e_2(remoteConfig))
            .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                override fun onComplete(task: com.google.android.gms.tasks.Task<Boolean>) {

                    LogUtils.e("")
                    // When task.isSuccessful is false, promotionManager keeps its previous value.
                    if (task.isSuccessful) {
                        // activated value first, then the default one
                        val getHandler: kb = a_2.a().h
                        // If both lookups return null, the empty fallback fails the isEmpty check,
                        // and the previous promotionManager is kept.
                        val jsonString = kb.a(getHandler.a, KEY_PROMOTE_APP_JSON_v2, "String")
                            ?: kb.a(getHandler.b, KEY_PROMOTE_APP_JSON_v2, "String") ?: ""
                        LogUtils.e("Json: $jsonString")
                        if (!TextUtils.isEmpty(jsonString)) {
                            promotionManager = PromotionManager(jsonString)
                        }
                    }
                }
            })
    }
}
