/*
 * Binds the download screen: a URL field with paste and download buttons, a progress bar, a status
 * text and a preview block for the recent video. inflate builds fragment_download and passes the
 * root to bind. bind checks nine children in a fixed order and builds the holder only afterwards,
 * so callers never receive a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class FragmentDownloadBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button downloadVideo;

  @NonNull
  public final Button pasteButton;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final ImageView recentVideo;

  @NonNull
  public final TextView statusText;

  /**
   * The view is found under url_link. Other fields also differ from their ids, such as recentVideo
   * under recent_v and pasteButton under paste_btn, so search the layout by id.
   */
  @NonNull
  public final EditText urlLink;

  @NonNull
  public final ConstraintLayout videoBg;

  @NonNull
  public final TextView videoName;

  private FragmentDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull Button downloadVideo, @NonNull Button pasteButton,
      @NonNull ProgressBar progressDownload, @NonNull ImageView recentVideo,
      @NonNull TextView statusText, @NonNull EditText urlLink, @NonNull ConstraintLayout videoBg,
      @NonNull TextView videoName) {
    this.rootView = rootView;
    this.date = date;
    this.downloadVideo = downloadVideo;
    this.pasteButton = pasteButton;
    this.progressDownload = progressDownload;
    this.recentVideo = recentVideo;
    this.statusText = statusText;
    this.urlLink = urlLink;
    this.videoBg = videoBg;
    this.videoName = videoName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means bind gets the layout root instead of the
    // parent; the parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // If paste_btn is missing, date and download_video have already passed, the block is left and
    // the message names paste_btn; progress_download and the later children are never checked.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.download_video;
      Button downloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideo == null) {
        break missingId;
      }

      id = R.id.paste_btn;
      Button pasteButton = ViewBindings.findChildViewById(rootView, id);
      if (pasteButton == null) {
        break missingId;
      }

      id = R.id.progress_download;
      // The declared ProgressBar type decides the cast, so a view of another type under this id
      // throws ClassCastException.
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.recent_v;
      ImageView recentVideo = ViewBindings.findChildViewById(rootView, id);
      if (recentVideo == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.url_link;
      EditText urlLink = ViewBindings.findChildViewById(rootView, id);
      if (urlLink == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ConstraintLayout videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentDownloadBinding((ConstraintLayout) rootView, date, downloadVideo,
          pasteButton, progressDownload, recentVideo, statusText, urlLink, videoBg, videoName);
    }
    // getResourceName produces the package:type/entry form, so a missing status text is reported
    // by a name ending in id/statusTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
