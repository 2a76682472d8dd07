package network

import android.app.AlertDialog
import android.content.Context

/** The dialog shown when a screen needs the network and the device is offline. */
object ConnectionHelper {

    fun showNetworkDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("No Internet Connection")
            .setMessage("Please check your internet connection and try again.")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
