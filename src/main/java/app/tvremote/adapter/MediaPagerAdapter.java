/*
 * Supplies the two pages of a ViewPager2 media screen: page 0 is an AllMediaFragment and any other
 * position is a MediaTabFragment. Both receive the same "is_photo" argument, so one instance shows
 * the same media kind on both tabs.
 */
package app.tvremote.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import base.BaseFragment;
import solmenia.app.tvremote.ui.fragments.gallery.AllMediaFragment;
import gallery.MediaTabFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPagerAdapter extends FragmentStateAdapter {
    public final boolean isPhoto;

    @Override
    public final BaseFragment createFragment(int position) {
        BaseFragment fragment;
        boolean photo = this.isPhoto;
        // FragmentStateAdapter can call this again when pages are recreated, so the flag travels
        // in the arguments Bundle, which survives state restore.
        if (position == 0) {
            AllMediaFragment allMediaFragment = new AllMediaFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_photo", photo);
            allMediaFragment.setArguments(bundle);
            fragment = allMediaFragment;
        } else {
            fragment = new MediaTabFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("is_photo", photo);
            fragment.setArguments(bundle2);
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    public MediaPagerAdapter(Fragment fragment, boolean isPhoto) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.isPhoto = isPhoto;
    }
}
