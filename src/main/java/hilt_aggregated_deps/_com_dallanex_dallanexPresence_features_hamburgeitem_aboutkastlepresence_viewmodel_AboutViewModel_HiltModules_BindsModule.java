/*
 * Installs AboutViewModel's binds module in the view model component, which puts that view model
 * into Hilt's map of view models it can construct.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel_HiltModules.BindsModule"
)
public class _com_dallanex_dallanexPresence_features_hamburgeitem_aboutkastlepresence_viewmodel_AboutViewModel_HiltModules_BindsModule {
}
