// Stand-in for the LaunchDarkly SDK (not served by the registry): only the members the visitor part calls.
package com.launchdarkly.sdk

class LDContext private constructor(val key: String) {
    companion object {
        @JvmStatic
        fun create(key: String) = LDContext(key)
    }
}
