/*
 * Binds the views of an audio player sheet that has both a compact player and a full player. The
 * class offers only bind, so the caller passes in a root it already holds, as
 * FragmentAudioBinding.bind does. bind looks up fourteen children in a fixed order and hands the
 * main_audio_player subtree to MainAudioPlayerBinding.bind. The first missing child ends the
 * search, and no holder is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class BottomAudioPlayerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final View bottomAudioPlayerDivider;

  @NonNull
  public final ConstraintLayout bottomSheetAudioPlayer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView cover;

  /**
   * A nested binding rather than a view; its own fields reach into the main_audio_player subtree.
   */
  @NonNull
  public final MainAudioPlayerBinding mainAudioPlayer;

  @NonNull
  public final ConstraintLayout miniPlayer;

  @NonNull
  public final ImageView next;

  @NonNull
  public final Button playButton;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final AppCompatSeekBar timeline;

  @NonNull
  public final TextView title;

  private BottomAudioPlayerBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView artist,
      @NonNull View bottomAudioPlayerDivider,
      @NonNull ConstraintLayout bottomSheetAudioPlayer, @NonNull ImageView close,
      @NonNull ImageView cover, @NonNull MainAudioPlayerBinding mainAudioPlayer,
      @NonNull ConstraintLayout miniPlayer, @NonNull ImageView next, @NonNull Button playButton,
      @NonNull ImageView playPause, @NonNull SeekBar seekBar, @NonNull ImageView thumbnail,
      @NonNull AppCompatSeekBar timeline, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.bottomAudioPlayerDivider = bottomAudioPlayerDivider;
    this.bottomSheetAudioPlayer = bottomSheetAudioPlayer;
    this.close = close;
    this.cover = cover;
    this.mainAudioPlayer = mainAudioPlayer;
    this.miniPlayer = miniPlayer;
    this.next = next;
    this.playButton = playButton;
    this.playPause = playPause;
    this.seekBar = seekBar;
    this.thumbnail = thumbnail;
    this.timeline = timeline;
    this.title = title;
  }

  @NonNull
  public static BottomAudioPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and the first missing child is the one reported; children after
    // it are never checked.
    missingId: {
      id = R.id.artist;
      // findChildViewById is generic, so the declared type decides the cast; a view of a different
      // type under this id throws ClassCastException instead of returning null.
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.bottom_audio_player_divider;
      View bottomAudioPlayerDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomAudioPlayerDivider == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_audio_player_constraintLayout;
      ConstraintLayout bottomSheetAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAudioPlayer == null) {
        break missingId;
      }

      id = com.renmerel.adengine.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.main_audio_player;
      // Fetched as a plain View and bound separately below, so a child missing inside it throws
      // from MainAudioPlayerBinding.bind, after the lookups above have passed and before those
      // below run.
      View mainAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mainAudioPlayer == null) {
        break missingId;
      }
      MainAudioPlayerBinding bindingMainAudioPlayer = MainAudioPlayerBinding.bind(mainAudioPlayer);

      id = R.id.mini_player_constraint_layout;
      ConstraintLayout miniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayer == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.playButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.timeline;
      AppCompatSeekBar timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = com.inmobi.ads.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root; any other root type fails here with
      // ClassCastException, and only after every lookup has succeeded.
      return new BottomAudioPlayerBinding((CoordinatorLayout) rootView, artist,
          bottomAudioPlayerDivider, bottomSheetAudioPlayer, close, cover, bindingMainAudioPlayer,
          miniPlayer, next, playButton, playPause, seekBar, thumbnail, timeline, title);
    }
    // getResourceName returns the full package:type/entry name, ending in id/seekBar when the seek
    // bar is missing; an id unknown to the resources raises NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
