/*
 * Takes a video link pasted by the user, asks a per-platform web API for a direct file URL, and
 * hands that URL to the system DownloadManager while a background thread shows its progress.
 * onViewCreated fills the recent-video card from the last entry of DownloadedVideos and wires the
 * buttons; the download button runs a rewarded ad first, and submitUrl runs only from that ad's
 * callback. submitUrl picks a Retrofit endpoint by substring match, and each callback passes the
 * returned URL string to downloadFromUrl. progressDialog and binding are shared by all three
 * steps, and binding must be set by onCreateView before any of them touch the views.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.fragment

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.regex.Pattern
import tiktok.TiktokSingle
import facebook.FacebookSingle
import linkedin.LinkedinSingle
import twitter.TwitterSingle
import vimeo.VimeoSingle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.ui.binding.FragmentDownloadBinding
import videoplayer.musicplayer.mp4player.mediaplayer.DownloaadVideoPlayActivity
import videoplayer.musicplayer.mp4player.mediaplayer.api.Apiclient
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.instagram.InstagramSingle
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube.YoutubeSingle
import videoplayer.musicplayer.mp4player.mediaplayer.firebase.DownloadedVideos
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class DownloadFragment : Fragment() {
    /**
     * Created in onViewCreated, shown at the start of submitUrl and dismissed by whichever
     * callback or fallback branch finishes that request.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set in onCreateView; every view access goes through safe calls on it, so a null binding
     * silently skips the UI update.
     */
    private var binding: FragmentDownloadBinding? = null
    private var platform: String? = null
    /**
     * Id of the most recent DownloadManager enqueue; the polling thread works on its own copy, not
     * on this field.
     */
    private var downloadId: Long = 0

    /**
     * Inflates the view binding and returns its root, which the framework then passes to
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentDownloadBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Shows the newest saved video, or a placeholder when none is saved, then wires the paste,
     * download and recent-video click handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initiate progress dialog
        progressDialog = ProgressDialog(requireActivity())
        progressDialog?.setMessage("Connecting....")

        // The last entry of DownloadedVideos is treated as the most recent download, here and in
        // the recent-video click handler below.
        if (DownloadedVideos.getVideoList().size > 0) {

            binding?.date?.visibility = View.VISIBLE
            binding?.videoName?.visibility = View.VISIBLE
            binding?.recentVideo?.visibility = View.VISIBLE
            binding?.videoBg?.visibility = View.VISIBLE

            val lastIndex = DownloadedVideos.getVideoList().size - 1
            binding?.videoName?.setText(DownloadedVideos.getVideoList()[lastIndex].title)
            Glide.with(requireActivity())
                .load(DownloadedVideos.getVideoList()[lastIndex].path)
                .into(binding?.recentVideo!!)


            // The last entry must have a file; its modification time, in epoch milliseconds, is
            // turned into a local date-time for display.
            val lastModifiedMillis = DownloadedVideos.getVideoList()[lastIndex].file?.lastModified()!!

            val instant = Instant.ofEpochMilli(lastModifiedMillis)
            val localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())

            // LocalDateTime.toString gives the ISO-8601 form, with a T between the date and the
            // time.
            binding?.date?.setText(localDateTime.toString())
        } else {
            // With no saved video, only the date and name are hidden; the image view stays visible
            // to show the placeholder drawable.
            binding?.date?.visibility = View.GONE
            binding?.videoName?.visibility = View.GONE
            Glide.with(requireActivity())
                .load(R.drawable.no_video_ic)
                .into(binding?.recentVideo!!)
        }

        // The clipboard service is looked up once here and reused by every paste click.
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding?.pasteButton?.setOnClickListener {
            if (clipboard.hasPrimaryClip()) {
                val clipData = clipboard.primaryClip
                if (clipData != null && clipData.itemCount > 0) {
                    // Only the first clip item is pasted, and it overwrites whatever is in the URL
                    // field. An item without text (a URI or an intent) empties the field.
                    val pasteData = clipData.getItemAt(0).text?.toString()
                    binding?.urlLink?.setText(pasteData)
                    println("DownloadFragmentpaste.onViewCreated.............." + pasteData)
                }
            }
        }

        // Empty text gives a toast. Text holding the reel share prompt gives a different toast.
        // Anything else plays the rewarded ad and only then submits.
        binding?.downloadVideo?.setOnClickListener {

            val urlSting = binding?.urlLink?.text.toString()

            if (urlSting.length > 0) {

                // Text copied from a share sheet can carry this prompt ahead of the link, and such
                // text is not sent on; the user must delete the prompt first.
                if (urlSting.contains("Watch this reel")) {
                    Toast.makeText(
                        context,
                        "PLease remove ▶️ Watch this reel from the url to download video",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // show ads
                    MainActivityEngine.showFullRewarededAd(
                        requireActivity(),
                        object : OnAdShownListener {
                            // submitUrl is reached only through this callback, so no request
                            // starts until the ad engine calls back.
                            override fun toLaunchPageInAfterAd() {
                                submitUrl()
                            }
                        })
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "Please Paste url it can't empty..",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }


        // Opens the player on the newest saved video; with an empty list the click does nothing.
        binding?.recentVideo?.setOnClickListener {
            if (DownloadedVideos.getVideoList().size > 0) {

                val intent = Intent(context, DownloaadVideoPlayActivity::class.java)

                val fileFullPath = DownloadedVideos.getVideoList()
                    .get(DownloadedVideos.getVideoList().size - 1).path

                // A null path still starts the player, just without a video_path extra.
                if (fileFullPath != null) {
                    intent.putExtra("video_path", fileFullPath)
                }
                intent.putExtra("from", true)
                context?.startActivity(intent)
            }
        }
    }

    /**
     * Reads and clears the URL field, sends the text to the API that matches its platform, and
     * routes the result to downloadFromUrl.
     */
    private fun submitUrl() {
        // The dialog is dismissed in each onResponse and onFailure callback below.
        progressDialog?.show()
        val urlSting = binding?.urlLink?.text.toString()
        // The field is cleared before any request completes, so the text cannot be submitted twice
        // by accident; the local copy is what gets sent.
        binding?.urlLink?.setText("")

        // Platforms are tried in this order and the first substring match wins. Text that matches
        // none of them starts no request: the dialog closes and the invalid-URL toast shows.
        if (urlSting.contains("youtu")) {
            // Shorts links go through extractShortsId, and all other YouTube links go through
            // extractVideoId. Both paths call the same endpoint with the bare ID. A missing ID
            // becomes the text "null" through toString.
            if (urlSting.contains("shorts")) {
                // If the string contains "shorts"
                val shortsId = extractShortsId(urlSting)
                Apiclient.apiYoutube.getYouTubeVideo(shortsId.toString())
                    .enqueue(object : Callback<YoutubeSingle?> {
                        override fun onResponse(
                            call: Call<YoutubeSingle?>,
                            response: Response<YoutubeSingle?>
                        ) {
                            // Retrofit delivers Android callbacks on the main thread, possibly
                            // after the fragment has been detached; requireActivity would throw
                            // then, so the callback returns early and leaves the dialog as it is.
                            if (!isAdded) return
                            println("DownloadFragment.onResponse ${response.body()}")
                            // Only the first item of the returned video list is downloaded. An
                            // empty list gives "null", which downloadFromUrl refuses.
                            downloadFromUrl(response.body()?.videos?.items?.getOrNull(0)?.url.toString())
                            FirebaseAnalytics.getInstance(requireActivity())
                                .logEvent("CV_youtube_respone", null)
                            progressDialog?.dismiss()
                        }

                        override fun onFailure(call: Call<YoutubeSingle?>, t: Throwable) {
                            if (!isAdded) return
                            FirebaseAnalytics.getInstance(requireActivity())
                                .logEvent("CV_youtube_respone_failure", null)
                            println("DownloadFragment.onFailure $t")
                            progressDialog?.dismiss()
                            Toast.makeText(context, "Connection failed, please try again", Toast.LENGTH_SHORT).show()
                        }
                    })
            } else {
                // If the string does not contain "shorts"
                val videoId = extractVideoId(urlSting)
                Apiclient.apiYoutube.getYouTubeVideo(videoId.toString())
                    .enqueue(object : Callback<YoutubeSingle?> {
                        override fun onResponse(
                            call: Call<YoutubeSingle?>,
                            response: Response<YoutubeSingle?>
                        ) {
                            if (!isAdded) return
                            println("DownloadFragment.onResponse ${response.body()}")
                            downloadFromUrl(response.body()?.videos?.items?.getOrNull(0)?.url.toString())
                            FirebaseAnalytics.getInstance(requireActivity())
                                .logEvent("CV_youtube_respone", null)
                            progressDialog?.dismiss()
                        }

                        override fun onFailure(call: Call<YoutubeSingle?>, t: Throwable) {
                            if (!isAdded) return
                            FirebaseAnalytics.getInstance(requireActivity())
                                .logEvent("CV_youtube_respone_failure", null)
                            println("DownloadFragment.onFailure $t")
                            progressDialog?.dismiss()
                            Toast.makeText(context, "Connection failed, please try again", Toast.LENGTH_SHORT).show()
                        }
                    })
            }
        } else if (urlSting.contains("instagram")) {
            Apiclient.apiInstagram.getInstgramVideo(urlSting)
                .enqueue(object : Callback<InstagramSingle?> {
                    override fun onResponse(
                        call: Call<InstagramSingle?>,
                        response: Response<InstagramSingle?>
                    ) {
                        if (!isAdded) return
                        println("DownloadFragment.onResponse ${response.body()}")

                        // A null body or field turns into the text "null", which has no http
                        // scheme, so downloadFromUrl shows its invalid-URL toast instead of
                        // downloading.
                        downloadFromUrl(response.body()?.result?.video_url.toString())

                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_instgram_respone", null)
                        progressDialog?.dismiss()
                    }

                    override fun onFailure(call: Call<InstagramSingle?>, t: Throwable) {
                        if (!isAdded) return
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_instgram_respone_failure", null)
                        progressDialog?.dismiss()
                        Toast.makeText(context, "Connection failed, please try again", Toast.LENGTH_SHORT).show()
                    }
                })
        } else if (urlSting.contains("linkedin")) {
            // LinkedIn, like Vimeo below, goes through the apiAllMedia client, and its response
            // carries the file URL in data.
            Apiclient.apiAllMedia.getLinkedinDownloader(urlSting)
                .enqueue(object : Callback<LinkedinSingle?> {
                    override fun onResponse(
                        call: Call<LinkedinSingle?>,
                        response: Response<LinkedinSingle?>
                    ) {
                        if (!isAdded) return
                        println("DownloadFragment.onResponse ${response.body()}")

                        downloadFromUrl(response.body()?.data.toString())

                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_linkedin_respone", null)

                        progressDialog?.dismiss()
                    }

                    override fun onFailure(call: Call<LinkedinSingle?>, t: Throwable) {
                        if (!isAdded) return
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_linkedin_respone_failure", null)
                        println("DownloadFragment.onFailure $t")
                        progressDialog?.dismiss()
                        Toast.makeText(context, "Connection failed, please try again", Toast.LENGTH_SHORT).show()
                    }
                })
        } else if (urlSting.contains("twitter")) {
            platform = "twitter"
            // Twitter, TikTok and Facebook use the apiAllMediaAdvance client. TikTok and Facebook
            // read videoUrl from the response, while Twitter reads data.
            Apiclient.apiAllMediaAdvance.getTwitterDownloader(urlSting)
                .enqueue(object : Callback<TwitterSingle?> {
                    override fun onResponse(
                        call: Call<TwitterSingle?>,
                        response: Response<TwitterSingle?>
                    ) {
                        if (!isAdded) return
                        println("DownloadFragment.onResponse ${response.body()}")

                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_twitter_respone", null)

                        downloadFromUrl(response.body()?.data.toString())
                        progressDialog?.dismiss()
                    }

                    override fun onFailure(call: Call<TwitterSingle?>, t: Throwable) {
                        if (!isAdded) return
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_twitter_respone_failure", null)
                        println("DownloadFragment.onFailure $t")
                        progressDialog?.dismiss()
                        Toast.makeText(context, "Connection failed, please try again", Toast.LENGTH_SHORT).show()
                    }
                })
        } else if (urlSting.contains("tiktok")) {
            // Matched only when none of the earlier platform words appear in the text.
            Apiclient.apiAllMediaAdvance.getTiktokDownloader(urlSting)
                .enqueue(object : Callback<TiktokSingle?> {
                    override fun onResponse(
                        call: Call<TiktokSingle?>,
                        response: Response<TiktokSingle?>
                    ) {
                        if (!isAdded) return

                        downloadFromUrl(response.body()?.videoUrl.toString())
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_tiktok_respone", null)

                        progressDialog?.dismiss()
                    }

                    override fun onFailure(call: Call<TiktokSingle?>, t: Throwable) {
                        if (!isAdded) return
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_tiktok_respone_failure", null)
                        println("DownloadFragment.onFailure $t")
                        progressDialog?.dismiss()
                        Toast.makeText(context, "Connection failed, please try again", Toast.LENGTH_SHORT).show()
                    }
                })
        } else if (urlSting.contains("vimeo")) {
            Apiclient.apiAllMedia.getVimeoDownloader(urlSting)
                .enqueue(object : Callback<VimeoSingle?> {
                    override fun onResponse(
                        call: Call<VimeoSingle?>,
                        response: Response<VimeoSingle?>
                    ) {
                        if (!isAdded) return

                        downloadFromUrl(response.body()?.data.toString())
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_vimeo_respone", null)

                        progressDialog?.dismiss()
                    }

                    override fun onFailure(call: Call<VimeoSingle?>, t: Throwable) {
                        if (!isAdded) return
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_vimeo_respone_failure", null)
                        println("DownloadFragment.onFailure $t")
                        progressDialog?.dismiss()
                        Toast.makeText(context, "Connection failed, please try again", Toast.LENGTH_SHORT).show()
                    }
                })
        } else if (urlSting.contains("facebook")) {
            // Last platform tried, so a link holding both "instagram" and "facebook" goes to
            // Instagram instead.
            Apiclient.apiAllMediaAdvance.getfacebookDownloader(urlSting)
                .enqueue(object : Callback<FacebookSingle?> {
                    override fun onResponse(
                        call: Call<FacebookSingle?>,
                        response: Response<FacebookSingle?>
                    ) {
                        if (!isAdded) return

                        println("DownloadFragment.onResponse ${response.body()} // $urlSting ")
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_facebook_respone", null)

                        downloadFromUrl(response.body()?.videoUrl.toString())

                        progressDialog?.dismiss()
                    }

                    override fun onFailure(call: Call<FacebookSingle?>, t: Throwable) {
                        if (!isAdded) return
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("CV_facebook_respone_failure", null)

                        println("DownloadFragment.onFailure $t")
                        progressDialog?.dismiss()
                        Toast.makeText(context, "Connection failed, please try again", Toast.LENGTH_SHORT).show()
                    }
                })
        } else {
            // No platform matched: the dialog opened at the top is closed here, because no
            // callback will run to close it.
            progressDialog?.dismiss()
            Toast.makeText(context, "Invalid Url, Please use the Video Url Only", Toast.LENGTH_SHORT).show()
        }
    }

    private fun extractVideoId(url: String): String? {
        val pattern =
            Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%\u200C\u200B2F|%2Fv%2F)[^#\\&\\?\\n]*")
        val matcher = pattern.matcher(url)
        return if (matcher.find()) {
            matcher.group()
        } else null
    }

    private fun extractShortsId(url: String): String? {
        val regex = "youtube\\.com/shorts/(\\w+)".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    /**
     * Validates the URL, queues it with DownloadManager, then polls the download row until it
     * reports 100%. After that it reloads the saved-video list. A removed or failed row, or a zero
     * total size, ends the polling without that step.
     */
    private fun downloadFromUrl(url: String?) {
        // Callers always pass a string, at worst "null"; that parses to a URI with no scheme,
        // which the check below rejects.
        val uri = Uri.parse(url)
        println("DownloadFragment.startDownload $uri")
        if (uri != null && (uri.scheme == "http" || uri.scheme == "https")) {

            println("DownloadFragment.onResponse 222 ")
            // The request is titled and described for the system notification and saved as
            // Downloads/CV Media Download/<current epoch millis>.mp4, so each download gets its
            // own file name.
            val request = DownloadManager.Request(uri)

            // set title
            request.setTitle("Video Download")
            request.setDescription("Downloading video...")

            // put the download on public media
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "/CV Media Download/" + System.currentTimeMillis() + ".mp4"
            )

            // Get system download service and schedule the download
            val downloadManager =
                context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            if (downloadManager != null) {
                // The id returned here is what the polling thread filters the query by; the thread
                // keeps its own copy, so a later download does not redirect it.
                downloadId = downloadManager.enqueue(request)
                // A later downloadFromUrl call overwrites downloadId, but this thread keeps
                // polling the id captured here.
                val polledId = downloadId
                // The query and the one-second sleep both block, so polling runs on its own thread
                // and posts every view change back to the main thread.
                Thread(Runnable {
                    var progress = 0
                    do {
                        // Each pass opens a fresh cursor for the single row with this id and
                        // closes it before sleeping.
                        val cursor = downloadManager.query(
                            DownloadManager.Query().setFilterById(polledId)
                        )
                        // A removed row (cancelled download) or a failed download ends the polling,
                        // as does a zero total size, without the completion step below.
                        if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                            cursor.close()
                            return@Runnable
                        }
                        // Both byte counts are read as Int from the same row, at the same moment,
                        // so each percentage comes from one consistent snapshot.
                        val downloadedBytes =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val totalBytes =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        cursor.close()
                        // Guards the division below; the thread ends without showing completion.
                        if (totalBytes == 0) return@Runnable
                        // The product is taken in Long before dividing. Example: 30,000,000 bytes
                        // times 100 is 3,000,000,000, which is past Int's maximum of
                        // 2,147,483,647. 5,242,880 of 10,485,760 bytes gives 50, and integer
                        // division keeps the loop going until the two counts are equal.
                        progress = (downloadedBytes.toLong() * 100 / totalBytes).toInt()
                        // activity is null once the fragment is detached, and then the progress
                        // update is skipped, while the loop keeps polling.
                        activity?.runOnUiThread {
                            binding?.progressDownload?.progress = progress
                            println("DownloadFragment22.startDownload......Downloading......$progress%")
                            binding?.progressDownload?.visibility = View.VISIBLE
                            binding?.statusText?.visibility = View.VISIBLE
                            binding?.statusText?.text = "${progress}%"
                        }
                        Thread.sleep(1000) // Sleep for 1 second before checking the progress again
                    } while (progress < 100)
                    // Runs once progress reaches 100: hides the bar and label, shows a toast, then
                    // recreates the activity and reloads the saved-video list.
                    activity?.runOnUiThread {
                        println("DownloadFragment22.startDownload......Download  complete......$progress%")
                        binding?.progressDownload?.visibility = View.GONE
                        binding?.statusText?.visibility = View.GONE

                        val toast = Toast.makeText(
                            context,
                            "Download Successfully",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        // Both branches recreate the activity and reload DownloadedVideos through
                        // getSaveData; only a non-empty list also updates the recent-video image.
                        if (DownloadedVideos.getVideoList().size > 0) {
                            println("DownloadFragment.onResponse --- ");
                            // The index is taken from the list size before getSaveData reloads it,
                            // and the image path below is read after the reload.
                            val i = DownloadedVideos.getVideoList().size - 1

                            requireActivity().recreate()
                            DownloadedVideos.getSaveData(requireActivity())

                            binding?.recentVideo?.setImageURI(
                                Uri.parse(
                                    DownloadedVideos.getVideoList()
                                        .get(i).path
                                )
                            )
                        } else {
                            // With an empty list, only the recreate and the reload run.
                            requireActivity().recreate()
                            DownloadedVideos.getSaveData(requireActivity())
                        }
                    }
                }).start()
            }
        } else {
            // Shown when the string has no http or https scheme, as with the "null" text that a
            // failed lookup produces.
            val toast = Toast.makeText(
                context,
                "Invalid Url, Please use the Video Url Only",
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }
}
