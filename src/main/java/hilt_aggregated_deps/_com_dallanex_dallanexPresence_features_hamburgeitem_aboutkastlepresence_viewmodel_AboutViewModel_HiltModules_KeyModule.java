/*
 * Installs AboutViewModel's key module in the activity-retained component, adding that view
 * model's key to the set Hilt consults when creating view models.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel_HiltModules.KeyModule"
)
public class _com_dallanex_dallanexPresence_features_hamburgeitem_aboutkastlepresence_viewmodel_AboutViewModel_HiltModules_KeyModule {
}
