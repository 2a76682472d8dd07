/*
 * Shows remote videos from VideoData entries. Glide loads each entry's image_url into the
 * thumbnail, and the entry's video field becomes the caption. Tapping the card passes the row
 * index and the entry's video_url to the MediaCallback, which decides what happens with that URL.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import media.data.MediaCallback
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm.VideoData
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class CategoryAdapter(crmVideoList: List<VideoData>, private var itemClick: MediaCallback) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private val videos: List<VideoData> = crmVideoList

    class CategoryViewHolder (item: View) : RecyclerView.ViewHolder(item){

        private var view: View = item
        val imageView = itemView.findViewById<ImageView>(R.id.game_ic)
        val titleView = itemView.findViewById<TextView>(R.id.name)
        val cardView = itemView.findViewById<CardView>(R.id.item_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.category_singleitem,parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        // Glide ties the request to the row's context and replaces any earlier load into this
        // ImageView, so a recycled card does not keep the previous entry's image.
        Glide.with(holder.itemView.context).load(videos[position].image_url).into(holder.imageView)
        println("CategoryAdapter.onBindViewHolder..... "+videos[position].image_url)
        holder.titleView.text = videos[position].video

        holder.cardView.setOnClickListener {
            // The URL is read when the card is tapped, using the position captured at bind time.
            itemClick.onResult(position,videos[position].video_url)
        }

    }

    override fun getItemCount(): Int {
        // This logs the whole list on every count query, and RecyclerView makes count queries
        // often.
        println("CategoryAdapter.getItemCount....."+videos)
        return videos.size
    }


}
