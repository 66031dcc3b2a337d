/*
 * Marks the application class annotated with HiltAndroidApp as the aggregation root, from which
 * Hilt builds its component tree; here root and originating root name the same class in the same
 * package.
 */
package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

@AggregatedRoot(
    root = "com.dallanex.dallanexPresence.base.application.BaseApplication",
    originatingRoot = "com.dallanex.dallanexPresence.base.application.BaseApplication",
    originatingRootPackage = "com.dallanex.dallanexPresence.base.application",
    rootPackage = "com.dallanex.dallanexPresence.base.application",
    rootSimpleNames = {"BaseApplication"},
    originatingRootSimpleNames = {"BaseApplication"},
    rootAnnotation = HiltAndroidApp.class
)
public class _com_dallanex_dallanexPresence_base_application_BaseApplication {
}
