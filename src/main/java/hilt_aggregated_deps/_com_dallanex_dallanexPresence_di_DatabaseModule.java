/*
 * Adds the database module to the singleton component, making its bindings available across the
 * whole application.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.dallanex.dallanexPresence.di.DatabaseModule"
)
public class _com_dallanex_dallanexPresence_di_DatabaseModule {
}
