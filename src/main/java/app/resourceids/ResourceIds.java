/*
 * Holds two int resource identifiers as static constants, one read from the generated R class.
 */
package app.resourceids;

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class ResourceIds {

  public static final int bottomNavigationViewId;

  static {
    bottomNavigationViewId = R.id.bottomNavigationView;
  }

  public static final int resourceId;

  static {
    resourceId = 2131689474;
  }
}
