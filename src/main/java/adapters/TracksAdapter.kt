/*
 * Binds a list of songs to RecyclerView rows that show the title, the artist and a heart icon. The
 * heart's tint shows whether the song's id is in the optional favourites list. Taps on the row and
 * on the menu button go to the TrackClickListener. A heart tap writes to or deletes from
 * DashBoradActivity.songRepository in a Main-thread coroutine, updates the favourites list and
 * rebinds the row so the tint follows the list. Both lists are passed in by reference, so
 * removeItem and heart taps also change the caller's lists.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import favourite.FavouriteSong
import helpers.FavoriteHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import audio.Song
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/**
 * tracks is read on every bind and shrunk by removeItem. When favorites is null, every row shows
 * the unfavourited tint and heart taps only insert into the repository.
 */
class TracksAdapter(
    private val context: Context,
    private val tracks: ArrayList<Song>,
    private val favorites: ArrayList<FavouriteSong>?,
    private val listener: TrackClickListener
) :

    RecyclerView.Adapter<TracksAdapter.TrackViewHolder>() {

    /**
     * Used only by onRowClick, to save the tapped song's title, path and artist.
     */
    private val favoriteHelper = FavoriteHelper(context)


    /**
     * Looks up each child view once per inflated row, so binds reuse the cached references.
     */
    class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val cover = itemView.findViewById<ImageView>(R.id.cover)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val moreButton: ImageView = itemView.findViewById(R.id.item_more)
        private val icon: ImageView = itemView.findViewById(R.id.icon)
        val favIcon: ImageView = itemView.findViewById(R.id.iv_Fav1)
        val mainLayout: RelativeLayout = itemView.findViewById(R.id.mainAudioLayout)

    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        println("TracksAdapter.onBindViewHolder...." + tracks.get(position).title)
        holder.title.text = tracks.get(position).title
        holder.cover.setImageResource(R.drawable.music_ic)
        // Matches by id only: a favourite with id 7 marks the track with id 7 whatever its title.
        // A null or empty list gives false.
        val isInFav: Boolean = favorites?.let {
            !it.isEmpty() && it.any { favSong -> favSong.id == tracks.get(position).id }
        } ?: false
        println("TracksAdapter12.onBindViewHolder1111..  " + isInFav)

        // Favourite state is shown by the tint of the same heart icon
        if (isInFav) {
            holder.favIcon.setImageResource(R.drawable.ic_blank_heart_new)
            holder.favIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.dashboard_appbar)
        } else {
            holder.favIcon.setImageResource(R.drawable.ic_blank_heart_new)
            holder.favIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.color_secondary_text)
        }

        // The check is a case-sensitive substring match. An artist of "<unknown>" shows "Unknown
        // artist", while "Unknown" is shown as it is.
        if (tracks.get(position).artist.contains("unknown")) {
            holder.subtitle.text = "Unknown artist"
        } else {
            holder.subtitle.text = tracks.get(position).artist
        }

        // A tap on the whole row goes to onRowClick, not to the heart handler. Each handler
        // reads the row's position when tapped, so a row moved up by a removal acts on its own
        // track. A row already removed has no position and does nothing.
        holder.mainLayout.setOnClickListener(View.OnClickListener { view ->
            onRowClick(
                holder.bindingAdapterPosition,
                view
            )
        })

        holder.moreButton.setOnClickListener(View.OnClickListener { view ->
            onMoreClick(
                holder.bindingAdapterPosition,
                holder,
                view
            )
        })

        holder.favIcon.setOnClickListener(View.OnClickListener { view ->
            onFavClick(
                holder.bindingAdapterPosition,
                holder,
                view
            )
        })
    }

    private fun onRowClick(position: Int, view: View) {
        if (position == RecyclerView.NO_POSITION) return
        listener.onItemClick(position)
        
        // This runs on every row tap, after the listener has been told, whether or not the song is
        // a favourite.
        val fav = FavoriteHelper.Item(tracks.get(position).title,tracks.get(position).path,tracks.get(position).artist)
        favoriteHelper.save(fav)

    }

    /**
     * The rows after the removed slot are rebound too.
     */
    fun removeItem(position: Int) {
        // position must be within 0 until tracks.size, or removeAt throws.
        tracks.removeAt(position)
        notifyItemRemoved(position)
        // The count is taken after the removal. With 5 tracks and position 1, size becomes 4 and
        // rows 1 to 3 (count 3) are rebound, so their positions are refreshed.
        notifyItemRangeChanged(position, tracks.size - position)
    }


    private fun onMoreClick(position: Int, holder: TracksAdapter.TrackViewHolder, view: View) {
        if (position == RecyclerView.NO_POSITION) return
        // Hands the row's more-button view to the listener together with the position.
        listener.onItemMenuClick(position, holder.moreButton)
    }

    private fun onFavClick(position: Int, holder: TrackViewHolder, view: View) {
        if (position == RecyclerView.NO_POSITION) return
        val song = tracks[position]

        // The state is recomputed from the list at tap time rather than taken from the drawn tint.
        val isInFav = favorites?.isNotEmpty() == true && favorites!!.any { it.id == song.id }

        println("TracksAdapterFav.onBindViewHolder fav btn.." + isInFav)

        val favouriteSong =
            FavouriteSong(song.id, song.title, song.artist, song.path, true)

        if (!isInFav) {

            // The filled icon shows at once. The rebind after the insert replaces it with the
            // outline heart tinted as a favourite.
            holder.favIcon.setImageResource(R.drawable.favourite_ic)

            // The favourites list and the row change only after insertFavourite returns, so the
            // tint flips once the insert is done.
            CoroutineScope(Dispatchers.Main).launch {
                DashBoradActivity.songRepository.insertFavourite(favouriteSong)

                favorites?.add(favouriteSong)

                notifyItemChanged(position)
            }


        } else {

            // Unlike the add branch, the icon, list and row change straight away, without waiting
            // for deleteFavourite.
            CoroutineScope(Dispatchers.Main).launch {
                DashBoradActivity.songRepository.deleteFavourite(tracks[position].id)
            }

            holder.favIcon.setImageResource(R.drawable.ic_blank_heart_new)
            println("TracksAdapterFav.onBindViewHolder already added in fav list")

            // List.remove drops the first entry equal to this newly built object, so a match
            // depends on how FavouriteSong defines equality.
            favorites?.remove(favouriteSong)
            notifyItemChanged(position)

        }
    }


    /**
     * Implemented by the caller. Each position it receives has already been checked against
     * NO_POSITION.
     */
    interface TrackClickListener {
        fun onItemMenuClick(position: Int, view: View)
        fun onItemClick(position: Int)
    }


    override fun getItemCount(): Int {
        return tracks.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TracksAdapter.TrackViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.audio_browser_item, parent, false)
        return TrackViewHolder(v)

    }


}
