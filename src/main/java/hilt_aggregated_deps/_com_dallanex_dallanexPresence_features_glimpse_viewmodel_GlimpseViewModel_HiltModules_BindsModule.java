/*
 * Installs GlimpseViewModel's binds module in the view model component, which puts that view model
 * into Hilt's map of injectable view models.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel_HiltModules.BindsModule"
)
public class _com_dallanex_dallanexPresence_features_glimpse_viewmodel_GlimpseViewModel_HiltModules_BindsModule {
}
