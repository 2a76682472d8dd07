package com.renmerel.adengine

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.renmerel.adengine.utils.EngineConstant

/**
 * Base of the dashboard: the launcher asks for a runtime permission (POST_NOTIFICATIONS) and keeps
 * the answer in EngineConstant.hasNotificationPermissionGranted.
 */
open class EngineBaseActivitiy : AppCompatActivity() {

    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            EngineConstant.hasNotificationPermissionGranted = isGranted
        }
}
