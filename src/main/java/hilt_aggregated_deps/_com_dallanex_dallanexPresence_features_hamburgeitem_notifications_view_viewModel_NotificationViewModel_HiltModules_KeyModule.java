/*
 * Installs NotificationViewModel's key module in the activity-retained component, adding that view
 * model's key to the set Hilt consults whenever it creates view models.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel_HiltModules.KeyModule"
)
public class _com_dallanex_dallanexPresence_features_hamburgeitem_notifications_view_viewModel_NotificationViewModel_HiltModules_KeyModule {
}
