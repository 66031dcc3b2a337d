// Stand-in for the LaunchDarkly Android client (not served by the registry): holds the config and
// context it was started with; the visitor part reads no flag from it.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext

class LDConfig private constructor(val mobileKey: String?) {
    class Builder {
        private var mobileKey: String? = null
        fun mobileKey(mobileKey: String) = apply { this.mobileKey = mobileKey }
        fun build() = LDConfig(mobileKey)
    }
}

class LDClient private constructor(val config: LDConfig, val context: LDContext) {
    companion object {
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient =
            LDClient(config, context)
    }
}
