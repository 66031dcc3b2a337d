/*
 * Installs the CMS status view model's binds module in the view model component, which puts that
 * view model into Hilt's map of injectable view models.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel.AllegionCmsStatusViewModel_HiltModules.BindsModule"
)
public class _com_dallanex_dallanexPresence_features_allegioncmsstatus_viewmodel_AllegionCmsStatusViewModel_HiltModules_BindsModule {
}
