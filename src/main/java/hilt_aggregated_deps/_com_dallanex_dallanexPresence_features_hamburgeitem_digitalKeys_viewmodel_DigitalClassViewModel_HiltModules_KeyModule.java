/*
 * Installs DigitalClassViewModel's key module in the activity-retained component, adding that view
 * model's key to the set Hilt consults when creating view models.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel_HiltModules.KeyModule"
)
public class _com_dallanex_dallanexPresence_features_hamburgeitem_digitalKeys_viewmodel_DigitalClassViewModel_HiltModules_KeyModule {
}
