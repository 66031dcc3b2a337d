/*
 * Installs GlimpseViewModel's key module in the activity-retained component, adding its key to the
 * set Hilt consults when creating view models.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel_HiltModules.KeyModule"
)
public class _com_dallanex_dallanexPresence_features_glimpse_viewmodel_GlimpseViewModel_HiltModules_KeyModule {
}
