/*
 * Shows the shared ToastDialog, InputDialog and image preview on a bare AppCompatActivity and
 * checks three rules. A long title moves into the message and the check result is reported. A
 * phone number that is too short is refused, and cancel reports null. The preview keeps its page
 * when the activity is recreated. Clicks go through tap, which moves the looper clock forward
 * first so that every click counts.
 */
package com.valdelor.common.meett.dialog

import android.app.Application
import android.text.InputType
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.valdelor.common.databinding.BaseDialogToastBinding
import com.valdelor.common.databinding.CommonDialogInputBinding
import com.valdelor.shares.R
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and no dialog
     * carries over from another.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Taps the way a person does: the buttons ignore a second tap within 800 ms. */
    private fun tap(view: android.view.View) {
        // Moving the main looper clock on by one second gets past the 800 ms window, so taps in a
        // row within one test are not dropped as repeats.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    @Test
    fun toastDialogMovesALongTitleIntoTheMessageAndReportsTheCheck() {
        val results = mutableListOf<Int>()
        val dialog = ToastDialog.Builder()
            .setTitle("确定要删除这张照片吗")
            .setCheckText("不再提示")
            .setListener { results.add(it) }
            .build(activity.supportFragmentManager)
        // Idling runs the dialog fragment's commit, so its view exists before the binding is made.
        ShadowLooper.idleMainLooper()
        val binding = BaseDialogToastBinding.bind(dialog.requireView())
        // The title view falls back to the default title text, and the given title is shown as the
        // subtitle instead.
        assertEquals("提示", binding.titleText.text.toString())
        assertEquals("确定要删除这张照片吗", binding.subtitleText.text.toString())

        tap(binding.check)
        tap(binding.mbSure)
        // Checking the box and then confirming reports a single value, 3; the check tap alone
        // reports nothing.
        assertEquals(listOf(3), results)
    }

    @Test
    fun inputDialogChecksAPhoneNumberAndCancelReportsNothing() {
        val answers = mutableListOf<String?>()
        val dialog = InputDialog.newInstance("绑定手机号", inputType = InputType.TYPE_CLASS_PHONE, sureDismiss = false)
            .setOnConfirmListener { answers.add(it) }
        dialog.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val binding = CommonDialogInputBinding.bind(dialog.requireView())

        // Five digits fail the phone check, so confirming adds nothing. Because sureDismiss is
        // false, the dialog stays open for the second try.
        binding.content.setText("12345")
        tap(binding.mbSure)
        assertEquals(emptyList<String?>(), answers)

        binding.content.setText("13800000001")
        tap(binding.mbSure)
        tap(binding.mbCancel)
        // A valid number is reported as typed and cancel reports null, so callers tell the two
        // apart by null.
        assertEquals(listOf("13800000001", null), answers)
    }

    @Test
    fun imagePreviewComesBackOnItsPageAfterARotation() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Two items with position 1, so a reset to the first page after recreation would show up
        // as 0.
        val items = listOf(ImageItem("a.png", "a.png", false), ImageItem("b.png", "b.png", false))
        ImagePreviewUtils.ImagePreviewBuilder(controller.get(), items).setPosition(1)
            .show(controller.get().supportFragmentManager)
        ShadowLooper.idleMainLooper()

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog. The single fragment found afterwards must be that restored dialog.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val dialog = controller.get().supportFragmentManager.fragments.single() as DialogFragment
        assertEquals(1, dialog.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }
}
