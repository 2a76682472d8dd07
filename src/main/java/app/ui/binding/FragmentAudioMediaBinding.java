/*
 * Binds the audio media screen, which has an image, several texts, a container for the total count
 * and a RecyclerView. inflate builds fragment_audio_media and passes its root to bind. bind checks
 * six children in order and builds the holder only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class FragmentAudioMediaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioFolderImage;

  @NonNull
  public final TextView exploreText;

  @NonNull
  public final RecyclerView onlineMusicRecycler;

  @NonNull
  public final ConstraintLayout totalAudio;

  /**
   * This field is looked up under txt_countsongs, so search the layout by that id rather than by
   * the field name; myMusicText and audioFolderImage work the same way.
   */
  @NonNull
  public final TextView countSongs;

  @NonNull
  public final TextView myMusicText;

  private FragmentAudioMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioFolderImage, @NonNull TextView exploreText,
      @NonNull RecyclerView onlineMusicRecycler, @NonNull ConstraintLayout totalAudio,
      @NonNull TextView countSongs, @NonNull TextView myMusicText) {
    this.rootView = rootView;
    this.audioFolderImage = audioFolderImage;
    this.exploreText = exploreText;
    this.onlineMusicRecycler = onlineMusicRecycler;
    this.totalAudio = totalAudio;
    this.countSongs = countSongs;
    this.myMusicText = myMusicText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false here and addView below, bind gets the layout root, not the parent,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_audio_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioMediaBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // When both txt_countsongs and txt_mymusic are absent, the message names only txt_countsongs,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.audiofolder_img;
      // The declared type decides the cast inside findChildViewById; a view of another type under
      // this id throws ClassCastException.
      ImageView audioFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (audioFolderImage == null) {
        break missingId;
      }

      id = R.id.explore_txt;
      TextView exploreText = ViewBindings.findChildViewById(rootView, id);
      if (exploreText == null) {
        break missingId;
      }

      id = R.id.online_music_recycle;
      RecyclerView onlineMusicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (onlineMusicRecycler == null) {
        break missingId;
      }

      id = R.id.totalAudio;
      ConstraintLayout totalAudio = ViewBindings.findChildViewById(rootView, id);
      if (totalAudio == null) {
        break missingId;
      }

      id = R.id.txt_countsongs;
      TextView countSongs = ViewBindings.findChildViewById(rootView, id);
      if (countSongs == null) {
        break missingId;
      }

      id = R.id.txt_mymusic;
      TextView myMusicText = ViewBindings.findChildViewById(rootView, id);
      if (myMusicText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException once all six
      // lookups have passed.
      return new FragmentAudioMediaBinding((ConstraintLayout) rootView, audioFolderImage,
          exploreText, onlineMusicRecycler, totalAudio, countSongs, myMusicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
