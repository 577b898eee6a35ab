/*
 * Base binding for the media player layout: play, previous and next buttons, their controls row, a
 * seek bar, a cover image and a ViewPager2. It also holds a PlaylistViewModel that callers assign
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.tvremote.media.PlaylistViewModel;

public abstract class PlayerBinding extends ViewDataBinding {

  public final ImageButton playButton;

  public final ImageButton previousButton;

  public final ImageButton nextButton;

  public final LinearLayout controlsLayout;

  public final SeekBar progressSeekBar;

  public final ImageView coverImage;

  public final ViewPager2 pager;

  public PlaylistViewModel viewModel;

  public PlayerBinding(Object _bindingComponent, View _root, ImageButton playButton,
      ImageButton previousButton, ImageButton nextButton, LinearLayout controlsLayout,
      SeekBar progressSeekBar, ImageView coverImage, ViewPager2 pager) {
    // Reserves three observable slots for the implementing class's LiveData registrations.
    super(_bindingComponent, _root, 3);
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.controlsLayout = controlsLayout;
    this.progressSeekBar = progressSeekBar;
    this.coverImage = coverImage;
    this.pager = pager;
  }
}
