/*
 * Shows details of one video picked from a list passed in the arguments: a Glide thumbnail loaded
 * from its path, its length, file size, path and title. onCreateView reads "videoList" and
 * "position" before onViewCreated indexes the list with them.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.BaseFragment
import app.ui.binding.VideoInformationFragmentBinding
import com.bumptech.glide.Glide
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal

class VideoInformationFragment : BaseFragment() {

    private var binding : VideoInformationFragmentBinding? = null
    /**
     * Index into videoList chosen by the caller; getInt gives 0 when the key is absent.
     */
    private var position: Int = 0
    private var videoList: ArrayList<VideoModal>?= arrayListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = VideoInformationFragmentBinding.inflate(inflater, container, false)
        // Unchecked cast of the serialized list; a missing key leaves videoList null.
        videoList = arguments?.getSerializable("videoList") as ArrayList<VideoModal>?
        position = arguments?.getInt("position") as Int
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        println("VideoInformationFragment.onCreateView   " + videoList)
        binding?.run {
            // Glide loads a frame from the local video file as the thumbnail.
            Glide.with(requireContext()).load(videoList?.get(position)?.path)
                .into(videoThumbnail)

            videoLength.text = "Lenght: " + formatDuration(videoList?.get(position)?.duration!!.toInt())

            videoSize.text = "File size: " + formatSize(videoList?.get(position)?.size!!)

            path.text = "file://" +videoList?.get(position)?.path

            videoTitle.text = videoList!![position].title
            println("VideoInformationFragment.onViewCreated...." + videoList!![position].title)

        }


    }


}
