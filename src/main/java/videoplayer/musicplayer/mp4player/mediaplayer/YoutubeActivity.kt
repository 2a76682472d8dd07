/*
 * Shows the page named by the "url" extra full-screen in a WebView with JavaScript enabled. A
 * non-cancelable progress dialog covers the screen while the page loads, and the WebChromeClient
 * opens and closes it as load progress is reported. onDestroy dismisses the dialog and destroys
 * the WebView.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.app.ProgressDialog
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

class YoutubeActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var progressDialog: ProgressDialog



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView=WebView(applicationContext)


        setContentView(webView)
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading Data...")
        progressDialog.setCancelable(false)
        webView.requestFocus()
        webView.settings.setLightTouchEnabled(true)
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setGeolocationEnabled(true)
        webView.isSoundEffectsEnabled = true
        val url = intent.getStringExtra("url")
        // With no "url" extra nothing is loaded, and the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url)
        }

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // The isFinishing test keeps the dialog from being shown on an activity that is
                // closing. At 100 the dialog is dismissed.
                if (progress < 100 && !isFinishing) {
                    progressDialog.show()
                }
                if (progress == 100) {
                    progressDialog.dismiss()
                }
            }
        })

    }

    // The WebView and the loading dialog go with the activity.
    override fun onDestroy() {
        // The dialog is dismissed first, so it is no longer showing when the activity is torn
        // down.
        progressDialog.dismiss()
        webView.destroy()
        super.onDestroy()
    }

}
