/*
 * Binds the expanded audio player's title, artist, seek bar and time text from a view that is
 * already inflated. There is no inflate method here, so the caller supplies the root, and that
 * root must be the player's ConstraintLayout. Lookups run in a fixed order, and the first missing
 * id ends the bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

/**
 * Binds the expanded player (layout main_audio_player) included in the bottom audio player; its
 * root is the player's ConstraintLayout.
 */
public final class MainAudioPlayerBinding {
  /**
   * Also serves as the root returned by getRoot, so it is the bound view itself, not one of its
   * children.
   */
  @NonNull
  public final ConstraintLayout mainPlayerConstraintLayout;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView mainArtist;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeText;

  private MainAudioPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mainTitle,
      @NonNull TextView mainArtist, @NonNull SeekBar seekBar, @NonNull TextView timeText) {
    this.mainPlayerConstraintLayout = rootView;
    this.mainTitle = mainTitle;
    this.mainArtist = mainArtist;
    this.seekBar = seekBar;
    this.timeText = timeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return mainPlayerConstraintLayout;
  }

  @NonNull
  public static MainAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.main_artist;
      TextView mainArtist = ViewBindings.findChildViewById(rootView, id);
      if (mainArtist == null) {
        break missingId;
      }

      // The layout id is main_seek_bar while the field is seekBar; renaming either side must keep
      // this pairing.
      id = R.id.main_seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.main_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if rootView is not a ConstraintLayout, even after
      // all four children were found.
      return new MainAudioPlayerBinding((ConstraintLayout) rootView, mainTitle, mainArtist,
          seekBar, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
