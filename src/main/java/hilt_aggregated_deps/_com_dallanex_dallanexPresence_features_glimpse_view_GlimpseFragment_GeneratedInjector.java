/*
 * Registers the glimpse fragment's injector interface as an entry point of the fragment component,
 * so Hilt can inject that fragment's fields.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.dallanex.dallanexPresence.features.glimpse.view.GlimpseFragment_GeneratedInjector"
)
public class _com_dallanex_dallanexPresence_features_glimpse_view_GlimpseFragment_GeneratedInjector {
}
