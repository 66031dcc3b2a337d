/*
 * Registers the application's injector interface as an entry point of the singleton component, so
 * Hilt can inject the application.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = {"com.dallanex.dallanexPresence.base.application.BaseApplication_GeneratedInjector"}
)
public class _com_dallanex_dallanexPresence_base_application_BaseApplication_GeneratedInjector {
}
