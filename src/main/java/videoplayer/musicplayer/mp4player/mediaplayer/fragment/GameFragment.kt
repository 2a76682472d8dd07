/*
 * Shows games from the shared view model's CRM data in a RecyclerView and opens a chosen item's
 * URL in YoutubeActivity. Each emission of crmDataLiveData builds a new GameAdapter with this
 * fragment as its MediaCallback. The adapter's onResult call then starts the activity with the URL
 * as the "url" extra.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.fragment

import adapters.GameAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import media.data.MediaCallback
import videoplayer.musicplayer.mp4player.mediaplayer.YoutubeActivity
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm.CRMData
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class GameFragment : BaseFragment(), MediaCallback {


	private var recyclerView: RecyclerView? = null


	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		return inflater.inflate(R.layout.fragment_game, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		recyclerView = view.findViewById(R.id.game_recycleview)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each new
        // emission replaces the adapter.
        mainViewModel.crmDataLiveData.observe(viewLifecycleOwner) { data ->
			bindGameData(this, data)
		}
	}

	override fun onResume() {
		super.onResume()
	}

	/**
	 * code is ignored; only url is passed on.
	 */
	override fun onResult(
		code: Int,
		url: String
	) {
		val intent = Intent(
			requireActivity(),
			YoutubeActivity::class.java
		)
		intent.putExtra("url", url)
		startActivity(intent)
	}

	companion object {

		private fun bindGameData(fragment: GameFragment, data: CRMData) {
			val mAdapter = GameAdapter(data.game_data, fragment)
			fragment.recyclerView?.adapter = mAdapter
		}
	}
}
