/*
 * Shows the same game icons as the full game page, but only the first five games, and logs a
 * dashboard play event instead. Icons load from each game's image URL with Glide, and a tap sends
 * the row position and the game URL to the MediaCallback.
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

class GameDashAdapter(private val gameList: List<GameData>?, private var itemClick: MediaCallback) :
    RecyclerView.Adapter<GameDashAdapter.GameDashViewHolder>() {

    class GameDashViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private var rootView: View = item
        val gameIcon: ImageView = itemView.findViewById(R.id.game_ic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameDashViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.game_singleitem, parent, false)

        return GameDashViewHolder(view)
    }

    override fun getItemCount(): Int {
        println("GameAdapter.onCreateViewHolder 222   ${gameList?.size}")

        // The dashboard shows at most five games
        return Math.min(gameList?.size!!,5)

    }

    override fun onBindViewHolder(holder: GameDashViewHolder, position: Int) {
        // getItemCount throws on a null list before any row is bound, so the list itself is always
        // present here.
        val imageUrl = gameList?.get(position)?.image_url
        Glide
            .with(holder.itemView.context)
            .load(imageUrl)
            .into(holder.gameIcon)
        println("GameDashAdapter.onBindViewHolder.......$imageUrl")

        holder.gameIcon.setOnClickListener {
            itemClick.onResult(
                position,
                gameList!![position].game_url
            )
            val firebaseAnalytics = FirebaseAnalytics.getInstance(holder.itemView.context)
            firebaseAnalytics.logEvent(FirebaseAnalytic.GAME_PLAY_DASH, null)

        }
    }
}
