package view.util

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/**
 * The keys under which the view tag helpers store their values on a view.
 */
internal object TagIds {
    val tagId = R.id.view_tag_action_list
    val hiddenTagId = R.id.view_tag_hidden_flag
}
