package app.resourceids;

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class ResourceIdsPrimary {

  /**
   * Assigned once in the static initializer from the generated R.id constant.
   */
  public static final int resourceId;

  static {
    resourceId = R.id.bottomNavigationView;
  }
}
