/*
 * Holds app startup until the media or storage read permission for the device's Android version is
 * granted, then opens the intro screen on first launch, or after a 5-second delay the main entry
 * screen (TranslaunchActivity). onCreate checks the permission and calls requestStoragePermission
 * if it is missing, and the system answers in onRequestPermissionsResult. A refusal opens a dialog
 * whose OK button either asks again or opens the app's settings page with request code 200, which
 * onActivityResult handles by checking again. The only saved state is the intro flag in
 * AppConfig.tinyDB: checkFirstTimeIntro reads it and openIntro clears it.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.renmerel.adengine.MainActivityEngine

import videoplayer.musicplayer.mp4player.mediaplayer.adactivity.TranslaunchActivity
import videoplayer.musicplayer.mp4player.mediaplayer.intro.IntroActivity

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class NewSplashActivity : AppCompatActivity() {

    companion object {
        private val PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Each check asks the system when it is called and keeps no result, so after the user returns
     * from Settings the checks see the change.
     */
    private fun hasReadMediaAudio(): Boolean = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
    private fun hasReadExternalStorage(): Boolean = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    private fun hasReadMediaVideo(): Boolean = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
    private fun hasWriteExternalStorage(): Boolean = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED


    /**
     * Returns true at the first permission for which the system advises a rationale. It returns
     * false when none does or when the array is empty. This runs only after a refusal, so false is
     * taken to mean "Don't ask again" was chosen. Example: both media permissions refused for good
     * gives false, false, and the caller shows the dialog with action 2.
     */
    private fun shouldShowRationale(permissions: Array<out String>): Boolean {
        var shouldShow = false
        permissions.forEach {
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, it)
            if (shouldShow) return true
        }

        return shouldShow

    }


    /**
     * The permission set depends on API level: 33+ asks for READ_MEDIA_AUDIO and READ_MEDIA_VIDEO,
     * 30–32 for READ_EXTERNAL_STORAGE, and below 30 for WRITE_EXTERNAL_STORAGE. onCreate,
     * onRequestPermissionsResult and onActivityResult test the same API ranges, so all four must
     * change together.
     */
    private fun requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Every branch uses request code 200. The permission result handler ignores the code
            // and branches on SDK_INT instead.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                ),
                200
            )

        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            println("NewSplashActivity.requestPermission in  else part R")
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 200
            )
        } else {
            println("NewSplashActivity.requestPermission --- ssmal")

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                200
            )

        }
    }


    /**
     * The permission request is asynchronous, so the ad engine calls below run during the same
     * onCreate whatever the permission outcome.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        println("NewSplashActivity.onCreate method in splash screen")


        when {
            // Both media permissions must be held. With only one granted, both are requested
            // again.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (hasReadMediaAudio() && hasReadMediaVideo()) {

                    checkFirstTimeIntro()
                } else {

                    requestStoragePermission()
                }
            }
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                println("NewSplashActivity.onCreate kdsjfsdfjhfs")

                if (hasReadExternalStorage()) {
                    // You have the necessary permissions, proceed with your logic
                    checkFirstTimeIntro()
                } else {
                    // Request the necessary permissions
                    requestStoragePermission()
                }
            }
            else -> {
                if (hasWriteExternalStorage()) {

                    checkFirstTimeIntro()
                } else {
                    println("NewSplashActivity.onCreate --- ")

                    requestStoragePermission()
                }
            }

        }


        // Inside apply, plain this is the companion, so the activity has to be passed as
        // this@NewSplashActivity.
        MainActivityEngine.Companion.apply {
            getFCMToken()
            /* Load advertisements */
            loadAdsProvider(this@NewSplashActivity, false)
        }
    }

    /**
     * The flag defaults to true, so a missing key on a fresh install leads to the intro. This runs
     * from onCreate, from the permission result and from the settings return, each time access is
     * confirmed.
     */
    private fun checkFirstTimeIntro() {

        if (AppConfig.tinyDB.getBoolean("FIRST_TIME_INTRO_2_WXPD", true)) {

            openIntro()
        } else {

            startMainActWithDelay()
            Log.d(
                "intent_theme",
                "No ads, for premium members "
            )
            Log.d("SplashActivity", "startMainActWithAd: Open MainActivity for premium members")

        }
    }

    /**
     * The flag is written false before the intro starts, so the intro shows only once, even if the
     * user leaves it early. finish is posted to the handler, so it runs after this method returns
     * and after the fade transition has been set.
     */
    private fun openIntro() {

        AppConfig.tinyDB.putBoolean("FIRST_TIME_INTRO_2_WXPD", false)
        startActivity(Intent(this@NewSplashActivity, IntroActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        Handler().post { finishActivity(this@NewSplashActivity) }
    }

    /**
     * The result arrays follow the order of the request in requestStoragePermission. On API 33+
     * index 0 is audio and index 1 is video.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        println("NewSplashActivity.onRequestPermissionsResult")

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // getOrNull makes a missing entry compare as null, which counts as not granted.
                // Example: grantResults [0, -1] gives granted1 true and granted2 false, so the
                // dialog is shown.
                val granted1 = grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED
                val granted2 = grantResults.getOrNull(1) == PackageManager.PERMISSION_GRANTED

                println("NewSplashActivity.onRequestPermissionsResult on result permissionResult 111")
                if (!granted1 || !granted2) {

                    // Either permission denied, one or both, shows the dialog. An empty result
                    // (an interrupted request) leads to no further step here.
                    if (grantResults.isNotEmpty()) {
                        // Action 2 sends the user to the settings page. Action 1 asks again in
                        // place.
                        if (!shouldShowRationale(permissions)) {
                            // User has denied permission and checked "Don't ask again"
                            // Open a dialog with just a button to navigate to Settings
                            showPermissionDialog(
                                R.string.permissions,
                                R.string.permissions_message,
                                2
                            )

                        } else {
                            showPermissionDialog(
                                R.string.permissions,
                                R.string.permissions_message,
                                1
                            )
                        }
                    }
                } else {
                    checkFirstTimeIntro()
                    // Permission has been granted, proceed with your logic
                    println("NewSplashActivity.onRequestPermissionsResult on result permissionResult 222")

                }

            }

            // API 30–32 requests one permission, so only index 0 is checked.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                println("NewSplashActivity.onRequestPermissionsResult on result permissionResult 333")

                val granted1 = grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED
                if (!granted1) {

                    // granted1 is already false here, so this test only screens out an empty
                    // result.
                    if (grantResults.isNotEmpty() && !granted1) {

                        if (!shouldShowRationale(permissions)) {
                            // User has denied permission and checked "Don't ask again"
                            // Open a dialog with just a button to navigate to Settings
                            showPermissionDialog(
                                R.string.permissions,
                                R.string.permissions_message,
                                2
                            )

                        } else {

                            showPermissionDialog(
                                R.string.permissions,
                                R.string.permissions_message,
                                1
                            )
                        }
                    }
                } else {
                    checkFirstTimeIntro()
                    // Permission has been granted, proceed with your logic
                }

            }

            else ->

                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    // Below API 30 the flow is the same, applied to WRITE_EXTERNAL_STORAGE.
                    checkFirstTimeIntro()
                } else if (grantResults.isNotEmpty()) {
                    if (!shouldShowRationale(permissions)) {
                        showPermissionDialog(
                            R.string.permissions,
                            R.string.permissions_message,
                            2
                        )
                    } else {
                        showPermissionDialog(
                            R.string.permissions,
                            R.string.permissions_message,
                            1
                        )
                    }
                }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the app's settings page (request code 200): the permissions are checked again,
        // as in onCreate. Granted there, the splash goes on; still denied, they are asked again.
        if (requestCode == 200) {
            // The R branch needs no upper bound, because API 33+ is caught first. These are the
            // same ranges that onCreate uses.
            val granted = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> hasReadMediaAudio() && hasReadMediaVideo()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> hasReadExternalStorage()
                else -> hasWriteExternalStorage()
            }
            // A second refusal after Settings leads back to the request, so the user can go round
            // the dialog and Settings until access is granted or Cancel is pressed.
            if (granted) checkFirstTimeIntro() else requestStoragePermission()
        }
    }

    private fun finishActivity(activity: NewSplashActivity) {
        activity.finish()
    }

    /**
     * The delay runs on the main looper, and the callback is not removed if the splash goes away.
     * The isDestroyed check in startMainAct stops it from starting anything then.
     */
    private fun startMainActWithDelay() {
        val timer = Handler(Looper.getMainLooper())
        timer.postDelayed({ startMainAct(this@NewSplashActivity) }, 5000)
    }

    private fun startMainAct(activity: NewSplashActivity) {
        // A splash already destroyed (left with Back, or recreated on rotation) starts nothing.
        if (activity.isDestroyed) return

        // The splash finishes after starting the next screen, so Back from there does not return
        // here.
        activity.startActivity(Intent(activity, TranslaunchActivity::class.java))
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        activity.finish()
    }


    /**
     * action 1 asks for the permissions again, and any other value opens the app's settings page.
     * Cancel calls finishAffinity, which closes this activity and those below it in the task.
     */
    private fun showPermissionDialog(titleRes: Int, messageRes: Int, action: Int)

    {
        println("HERE2")
        AlertDialog.Builder(this)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton("OK") { _, _ ->
                // Handle "OK" button click here
                if (action == 1) {
                    // Request the necessary permissions
                    requestStoragePermission()
                } else {
                    // Open the app's settings page
                    val intent = Intent()
                    intent.apply {
                        // this.action is needed because the parameter action of
                        // showPermissionDialog hides Intent.action inside apply.
                        this.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", packageName, null)
                    }

                    // Request code 200 is the one onActivityResult checks before it tests the
                    // permissions again.
                    startActivityForResult(intent, 200)
                }


            }
            .setNegativeButton("Cancel") { _, _ ->
                // Handle "Cancel" button click here
                finishAffinity()
            }

            .create()
            .show()
    }
}
