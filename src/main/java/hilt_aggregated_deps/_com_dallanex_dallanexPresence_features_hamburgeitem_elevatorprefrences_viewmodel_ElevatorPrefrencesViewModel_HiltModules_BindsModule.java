/*
 * Installs ElevatorPrefrencesViewModel's binds module in the view model component, which puts that
 * view model into Hilt's map of view models it can construct on request.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel_HiltModules.BindsModule"
)
public class _com_dallanex_dallanexPresence_features_hamburgeitem_elevatorprefrences_viewmodel_ElevatorPrefrencesViewModel_HiltModules_BindsModule {
}
