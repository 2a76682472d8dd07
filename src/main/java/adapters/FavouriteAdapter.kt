package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import favourite.FavouriteSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/**
 * Rows are removed from this same list instance, so the caller's list shrinks along with the
 * adapter.
 */
class FavouriteAdapter(private val favoritesList: ArrayList<FavouriteSong>) :
    RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder>() {

    class FavouriteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = itemView.findViewById(R.id.cover)
        val titleText: TextView = itemView.findViewById(R.id.title)
        val favouriteButton: ImageView = itemView.findViewById(R.id.iv_Fav1)
        private val moreButton: ImageView = itemView.findViewById(R.id.item_more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fav_audio_item, parent, false)
        return FavouriteViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavouriteViewHolder, position: Int) {
        // Every row is a favourite, so the cover placeholder and filled heart icon are fixed
        // rather than taken from the song.
        holder.coverImage.setImageResource(R.drawable.music_ic)
        holder.titleText.text = favoritesList[position].title

        holder.favouriteButton.setImageResource(R.drawable.favourite_ic)

        holder.favouriteButton.setOnClickListener {
            // The bound position goes stale once earlier rows are removed
            val clickedPosition = holder.adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val song = favoritesList[clickedPosition]
            // The repository call finishes before the row is dropped, and the list edit and notify
            // stay on the main thread. The song's row is looked up again then, as removals launched
            // before it may have moved it or dropped it already.
            CoroutineScope(Dispatchers.Main).launch {
                DashBoradActivity.songRepository.deleteFavourite(
                    song.id
                )
                val row = favoritesList.indexOf(song)
                if (row == -1) return@launch
                // The list must shrink before notifyItemRemoved, or the adapter reports a count
                // that disagrees with the data.
                favoritesList.removeAt(row)

                notifyItemRemoved(row)
            }
        }
    }

    override fun getItemCount(): Int = favoritesList.size
}
