/*
 * Registers the elevator fragment's injector interface as an entry point of the fragment
 * component, so Hilt can inject that fragment's fields when it attaches.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.ElevatorFragment_GeneratedInjector"
)
public class _com_dallanex_dallanexPresence_features_hamburgeitem_elevatorprefrences_ElevatorFragment_GeneratedInjector {
}
