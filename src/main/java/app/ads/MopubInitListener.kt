/*
 * Logs that MoPub initialization has finished, then runs the optional onFinished callback.
 */
package app.ads

import com.blankj.utilcode.util.LogUtils
import com.mopub.common.SdkInitializationListener

class MopubInitListener(private val onFinished: (() -> Unit)?) : SdkInitializationListener {
    override fun onInitializationFinished() {
        LogUtils.i("Init mopub successfully!")
        onFinished?.invoke()
    }

}
