/*
 * On creation, hands AgreementDialog a callback that initializes GDTInit with the app id string
 * resource, using the application context rather than the activity.
 */
package com.drarotix.tqlhl.ui.activity

import android.app.Activity
import android.os.Bundle
import com.drarotix.tqlhl.R
import com.drarotix.tqlhl.ui.dialog.AgreementDialog
import com.example.module_ad.advertisement.GDTInit

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AgreementDialog.showDialog(this) {
            GDTInit.init(applicationContext, getString(R.string.gdt_app_id))
        }
    }
}
