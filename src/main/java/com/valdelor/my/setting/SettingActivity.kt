/*
 * Hosts the settings screens in a navigation host and routes the toolbar up action to it.
 */
package com.valdelor.my.setting

import android.content.Context
import android.content.Intent
import androidx.navigation.Navigation
import com.ralrario.base.ui.activity.BaseActivity
import com.valdelor.shares.R
import com.valdelor.my.databinding.MyActivitySettingBinding

class SettingActivity : BaseActivity<MyActivitySettingBinding>() {

    override fun initEventAndData() {
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up pops the setting_navHost back stack, and navigateUp returns false when there is
        // nothing to pop.
        val controller = Navigation.findNavController(this, R.id.setting_navHost)
        return controller.navigateUp()
    }

    companion object Launcher {
        /**
         * A null context starts nothing and returns null.
         */
        fun start(context: Context?) = context?.startActivity(Intent(context, SettingActivity::class.java))
    }
}
