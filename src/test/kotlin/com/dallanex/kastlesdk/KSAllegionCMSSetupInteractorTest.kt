/*
 * Checks the order in which KSAllegionCMSSetupInteractor passes set-up states to a
 * KSAllegionCMSSetupCallback. Each test builds its own interactor, and the anonymous screen
 * records every callback as one string in the shared list seen. The asserted lists show three
 * things: asking for the state first replays the current state, state 7 is followed by a success
 * call, and state 6 is followed by an error whose description is the state's message.
 */
package com.dallanex.kastlesdk

import com.dallanex.kastlesdk.allegion.KSAllegionCMSSetupCallback
import com.dallanex.kastlesdk.services.api.model.KSError
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Allegion CMS set-up states as the CMS screen receives them. */
class KSAllegionCMSSetupInteractorTest {
    /**
     * Each entry is "<state> <message>", "error <description>" or "success", so one list equality
     * checks both the order and the content of the calls.
     */
    private val seen = mutableListOf<String>()
    private val screen = object : KSAllegionCMSSetupCallback {
        override fun onAllegionCMSSetupStateUpdate(state: Int, message: String?) { seen += "$state $message" }
        override fun onAllegionCMSSetupError(error: KSError?) { seen += "error ${error?.description}" }
        override fun onAllegionCMSSetupSuccess() { seen += "success" }
    }

    @Test
    fun enrolmentStatesEndInSuccessAtStateSeven() {
        val interactor = KSAllegionCMSSetupInteractor()
        // Asking for the state on a new interactor replays its initial state at once, which
        // appears as the "0 null" that the expected list starts with.
        interactor.getAllegionCMSSetupState(screen)
        listOf(1, 2, 3, 7).forEach { interactor.updateState(it, "step $it") }
        assertEquals(listOf("0 null", "1 step 1", "2 step 2", "3 step 3", "7 step 7", "success"), seen)
    }

    @Test
    fun failedStateEndsWithErrorAndStaysForTheNextScreen() {
        val interactor = KSAllegionCMSSetupInteractor()
        // No screen is registered yet, so this update can only be seen if the interactor keeps it
        // and replays it when the screen asks for the state on the next line.
        interactor.updateState(5, "Invalid access token.")
        interactor.getAllegionCMSSetupState(screen)
        interactor.updateState(6, "No payload.")
        // State 5 shows up only as the replayed state with no error call, while state 6 arrives
        // live and is followed by an error carrying the same message.
        assertEquals(listOf("5 Invalid access token.", "6 No payload.", "error No payload."), seen)
    }
}
