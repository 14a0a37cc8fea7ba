package com.valdelor.shares.home.domain.usecase

import app.access.prompt.UserPrefs
import com.valdelor.apollo.type.Gender
import com.valdelor.common.TestLogin
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home list's query rules (filters, the viewer left out, paging by cursor) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GetHomeUserListCaseTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    /**
     * Arguments are passed as sort, cursor, name, an unused null and the filter, and null user
     * items are dropped.
     */
    private fun users(sort: Int, cursor: String?, name: String?, filter: Filter?): List<app.graphql.fragments.UserItem> {
        val case = (RuntimeEnvironment.getApplication() as DIAware).direct.instance<GetHomeUserListCase>()
        val result = runBlocking { case.execute(sort, cursor, name, null, filter) }
        return (result as GetHomeUserListCase.Result.Success).data.user.findMany.mapNotNull { it?.fragments?.userItem }
    }

    @Test
    fun genderAndAgeFiltersKeepOnlyMatchingUsersAndNeverTheViewer() {
        // By id: other tests of the run may rename the seeded users.
        val alice = TestLogin.signIn("13800000001", "alice123")
        val carol = TestLogin.signIn("13800000003", "carol123")
        val bob = TestLogin.signIn("13800000002", "bob123")
        // The stored viewer id is the one the query must leave out of every page.
        UserPrefs.setUserId(bob)

        val all = users(1, null, null, null)
        assertFalse(all.any { it.id == bob || it.username == "客服" })

        val women = users(1, null, null, Filter(2, 18, 41, null, null, 0))
        assertTrue(women.isNotEmpty())
        assertTrue(women.all { it.gender == Gender.FEMALE })

        // Born after this day in 1999: Carol (born 2000-02-20) stays, Alice (born 1998-05-01) does not.
        val ageMax = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2000
        val young = users(1, null, null, Filter(2, 18, ageMax, null, null, 0)).map { it.id }
        assertTrue(carol in young)
        assertFalse(alice in young)

        // A partial name matches only Alice among the results.
        assertEquals(listOf(alice), users(1, null, "Ali", null).map { it.id })
    }

    @Test
    fun theNextPageStartsAfterTheCursor() {
        UserPrefs.setUserId(TestLogin.signIn("13800000002", "bob123"))
        val first = users(1, null, null, null)
        // The first page's first id is the cursor, so the next page starts with the rest: for a
        // first page [a, b, c], the next begins [b, c].
        val next = users(1, first[0].id, null, null)
        assertEquals(first.drop(1).map { it.id }, next.take(first.size - 1).map { it.id })
    }
}
