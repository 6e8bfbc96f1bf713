/*
 * Checks which backend operations CommuterState.transitionsTo returns when a save compares a state
 * before and after, each built from three booleans. Every case asserts the exact list, so both the
 * set of operations and their order are part of the rule being tested.
 */
package com.gardabex.selfservice.commuter.admin.active

import com.gardabex.selfservice.commuter.admin.active.CommuterOperation.CreateFuturePeriod
import com.gardabex.selfservice.commuter.admin.active.CommuterOperation.DeleteFuturePeriod
import com.gardabex.selfservice.commuter.admin.active.CommuterOperation.UpdateAutoRenew
import org.junit.Assert.assertEquals
import org.junit.Test

/** The backend calls a save on the active commuter screen makes. */
class CommuterStateTest {

    /**
     * Argument order is before, then after.
     */
    private fun ops(from: CommuterState, to: CommuterState) = from.transitionsTo(to)

    @Test
    fun autoRenewSwitchedAloneOnlyUpdatesAutoRenew() {
        // Only the third argument differs, in either direction, and the result is the single
        // UpdateAutoRenew.
        assertEquals(listOf(UpdateAutoRenew), ops(CommuterState(true, false, false), CommuterState(true, false, true)))
        assertEquals(listOf(UpdateAutoRenew), ops(CommuterState(true, false, true), CommuterState(true, false, false)))
    }

    @Test
    fun futurePeriodIsCreatedDeletedOrReplaced() {
        // The second argument going from false to true gives a create; going from true to false
        // gives a delete.
        assertEquals(listOf(CreateFuturePeriod), ops(CommuterState(true, false, false), CommuterState(true, true, false)))
        assertEquals(listOf(DeleteFuturePeriod), ops(CommuterState(true, true, false), CommuterState(true, false, false)))
        // An edited future period is sent as a delete, then a create.
        assertEquals(listOf(DeleteFuturePeriod, CreateFuturePeriod), ops(CommuterState(true, true, false), CommuterState(true, true, false)))
        // With the second argument true on both sides, the pair is a delete then a create even
        // when the first argument is false.
        assertEquals(listOf(DeleteFuturePeriod, CreateFuturePeriod), ops(CommuterState(false, true, false), CommuterState(false, true, false)))
    }

    @Test
    fun autoRenewOnWithAFuturePeriodDeletesItFirst() {
        // The second argument going true to false while the third goes false to true puts the
        // delete before the auto-renew update.
        assertEquals(listOf(DeleteFuturePeriod, UpdateAutoRenew), ops(CommuterState(true, true, false), CommuterState(true, false, true)))
    }

    @Test
    fun unlistedChangeMakesNoCall() {
        // Equal states make an empty list, so a save sends no request.
        assertEquals(emptyList<CommuterOperation>(), ops(CommuterState(true, false, true), CommuterState(true, false, true)))
    }
}
