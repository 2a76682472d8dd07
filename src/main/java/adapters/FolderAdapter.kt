/*
 * Shows one row per folder, with the folder's name and the number of videos found in it, and
 * reports taps to a FolderClickListener by row position. The count is not stored in
 * FolderNameModal; every bind asks MediaDataHelper for the folder's videos by the folder's id.
 * updateFolders swaps in a new list and redraws every row, so the positions sent to the listener
 * refer to whichever list was current when that row was bound.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import listeners.FolderClickListener
import media.data.MediaDataHelper
import videoplayer.musicplayer.mp4player.mediaplayer.modal.FolderNameModal
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class FolderAdapter(
    private val context: Context, var folderList: ArrayList<FolderNameModal>,private val clickListener: FolderClickListener
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {

    /**
     * Holds only the result of the latest bind; each onBindViewHolder overwrites it before reading
     * it.
     */
    private var videoLists: ArrayList<VideoModal>? = ArrayList()
    fun updateFolders(filteredlist: ArrayList<FolderNameModal>) {
        // The list reference is replaced, not copied into, so later edits to the passed list show
        // up after the next redraw.
        folderList = filteredlist
        notifyDataSetChanged()
    }

    class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val folderNameText: TextView = itemView.findViewById(R.id.folderNameTextView)
        val videoCountText: TextView = itemView.findViewById(R.id.videocount)
        val folderLayout: ConstraintLayout = itemView.findViewById(R.id.video_folder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_folder, parent, false)
        println("FolderAdapter.onCreateViewHolder .... ${folderList.size}")
        return FolderViewHolder(view)
    }

    override fun getItemCount(): Int {
        println("FolderAdapter.getItemCount .. ${folderList.size}")
        return folderList.size
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        println("FolderAdapter.onBindViewHolder .. .${folderList.size}")

        videoLists = MediaDataHelper.getVideosInFolder(folderList[position].id, context)
        holder.folderNameText.text = folderList[position].foldername
        println("FolderAdapter.onBindViewHolder...${folderList[position].foldername}")

        // Exactly one video gives "1 Video"; zero, two or more give the plural, e.g. "0 Videos" or
        // "3 Videos".
        if (videoLists!!.size == 1) {
            holder.videoCountText.text = videoLists!!.size.toString() + " Video"
        } else {
            holder.videoCountText.text = videoLists!!.size.toString() + " Videos"
        }

        holder.folderLayout.setOnClickListener {
            clickListener.onFolderClick(position)
        }
    }
}
