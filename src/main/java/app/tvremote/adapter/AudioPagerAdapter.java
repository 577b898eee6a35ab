/*
 * Supplies the three pages of an audio ViewPager2: the songs fragment at position 0, the second
 * tab at position 1 and the third tab for any other position.
 */
package app.tvremote.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import audio.SecondAudioTabFragment;
import audio.ThirdAudioTabFragment;

import base.BaseFragment;

import solmenia.app.tvremote.ui.fragments.audio.SongsFragment;

public final class AudioPagerAdapter extends FragmentStateAdapter {
    public AudioPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final BaseFragment createFragment(int position) {
        if (position == 0) {
            return new SongsFragment();
        } else if (position == 1) {
            return new SecondAudioTabFragment();
        } else {
            return new ThirdAudioTabFragment();
        }
    }

    @Override
    public final int getItemCount() {
        // The fixed count stops ViewPager2 from asking for positions past 2, so the final else
        // branch only ever receives position 2.
        return 3;
    }
}
