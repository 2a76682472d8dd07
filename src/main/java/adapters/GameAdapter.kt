/*
 * Lays out one icon per game, loading each icon from its image URL with Glide. Tapping an icon
 * hands the row position and the game's URL to the MediaCallback and then logs a game-page play
 * event to Firebase Analytics with no parameters. Every game in the list gets a row.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import media.data.MediaCallback
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm.GameData
import videoplayer.musicplayer.mp4player.mediaplayer.firebase.FirebaseAnalytic
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class GameAdapter(private val gameList: List<GameData>, private var itemClick: MediaCallback) :
    RecyclerView.Adapter<GameAdapter.GameViewHolder>() {

    class GameViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private var rootView: View = item
        val gameIcon: ImageView = itemView.findViewById(R.id.game_ic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.game_singleitem, parent, false)
        return GameViewHolder(view)
    }

    override fun getItemCount(): Int {
        println("GameAdapter.onCreateViewHolder 222   ${gameList.size}")

        return gameList.size

    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {

        // Glide loads into the recycled ImageView, replacing any earlier request made for that
        // view.
        val imageUrl = gameList[position].image_url
        Glide
            .with(holder.itemView.context)
            .load(imageUrl)
            .into(holder.gameIcon)


        holder.gameIcon.setOnClickListener {
            // The callback runs before the analytics event is logged, and the position is the one
            // captured when the row was bound.
            itemClick.onResult(
                position,
                gameList[position].game_url
            )
            val firebaseAnalytics = FirebaseAnalytics.getInstance(holder.itemView.context)
            firebaseAnalytics.logEvent(FirebaseAnalytic.GAME_PLAY_GAMEPAGE, null)

        }
    }
}
