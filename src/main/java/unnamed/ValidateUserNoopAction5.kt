/*
 * An action that does nothing when invoked, for places that require a callback.
 */
package unnamed

object ValidateUserNoopAction5: () -> Unit {
    override fun invoke() {}
}
