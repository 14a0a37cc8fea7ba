/*
 * Robolectric test of how another user's album is shown. It signs in two accounts and loads the
 * first one's photos through UserAlbumViewModel after the second sign-in. It then binds them to
 * AlbumAdapter in a 4-column grid on a bare activity. Each row's paid overlay must match whether
 * that photo is paid and unbought.
 */
package com.valdelor.home.user

import android.app.Activity
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.common.TestLogin
import com.valdelor.home.user.vm.UserAlbumViewModel
import com.valdelor.shares.R
import com.valdelor.shares.home.presentation.album.AlbumAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAlbumLockTest {

    /**
     * Polls for up to 10 s of real time, idling and sleeping 20 ms; a timeout is left to the
     * following assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Another user's album as the server sends it to a viewer: every photo is listed; the paid one
     * the viewer has not bought is covered (its overlay tinted, no picture url sent), the others are not.
     */
    @Test
    fun anotherUsersAlbumShowsThePaidPhotoLocked() {
        // Keeps the first account's id; the later sign-in makes the query run as the second
        // account.
        val alice = TestLogin.signIn("13800000001", "alice123")
        TestLogin.signIn("13800000002", "bob123")
        val viewModel = UserAlbumViewModel()
        viewModel.othersPhotoQuery(alice)
        // The query result arrives asynchronously in the photos LiveData.
        waitFor { viewModel.photos.value != null }
        // The !! calls fail the test if the user, its photos or the response are missing.
        val photos = viewModel.photos.value!!.user.findUnique.asUser!!.photos!!.map { it.fragments.userPhoto }
        assertEquals(true, photos.isNotEmpty())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = GridLayoutManager(activity, 4)
        val adapter = AlbumAdapter()
        list.adapter = adapter
        adapter.setList(photos)
        // 4000 px of height lays out every row, so each position has a view holder for the !!
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val rows = photos.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }

        // Locked means paid to view and not bought; the data must hold exactly one such photo.
        val locked = photos.indices.filter { photos[it].isPaidShow && !photos[it].hasPaid }
        assertEquals(1, locked.size)
        assertNotNull(photos[locked[0]].storage.asUserPhotoNotPayStorage)
        rows.forEachIndexed { i, row ->
            val overlay = row.findViewById<View>(R.id.vPaidShow)
            if (i in locked) {
                assertEquals(View.VISIBLE, overlay.visibility)
                // toInt turns the ARGB literal, which is a Long because it exceeds Int's range,
                // into the colour int ColorDrawable reports.
                assertEquals(0xeeff4545.toInt(), (overlay.background as ColorDrawable).color)
            } else {
                assertEquals(View.INVISIBLE, overlay.visibility)
            }
            // Only VISIBLE fails here, so both INVISIBLE and GONE pass.
            assertNotEquals(View.VISIBLE, row.findViewById<TextView>(R.id.tv_lifePhoto).visibility)
        }
    }
}
