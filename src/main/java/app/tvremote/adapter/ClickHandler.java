/*
 * One click listener class serves six cases, chosen by kind, with target holding the object that
 * kind expects. Kinds 0 to 2 read a title and an id from the clicked holder's view model and
 * navigate with them as a Bundle. Kind 3 cancels a dialog, and kind 4 and every other value start
 * sign-in from GoogleDriveFragment or GooglePhotosFragment. A target whose type does not match its
 * kind throws ClassCastException at the first cast.
 */
package app.tvremote.adapter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.ClickActionBinding;
import app.binding.ClickableBinding;
import app.binding.ItemCardBinding;
import app.tvremote.media.DurationViewModel;
import app.tvremote.media.GoogleDriveViewModel;
import app.tvremote.media.GoogleSignInViewModel;
import app.tvremote.media.PairViewModel;
import app.tvremote.media.ToggleViewModel2;

import kotlin.jvm.internal.Intrinsics;

import solmenia.app.tvremote.ui.fragments.googledrive.GoogleDriveFragment;
import solmenia.app.tvremote.ui.fragments.googlephotos.GooglePhotosFragment;

import androidx.navigation.Navigation;

import kotlin.Pair;

import tv.remote.control.lg.R;

public final class ClickHandler
    implements android.view.View.OnClickListener
{
    /**
     * 0 is bucket, 1 album, 2 artist, 3 dialog, 4 GoogleDriveFragment, and any other value
     * GooglePhotosFragment.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object obj, int i)
    {
        kind = i;
        target = obj;
    }

    public final void onClick(View view)
    {
        switch (kind)
        {
        case 0: // '\0'
        {
            // Values come from BucketHolder's view model as MediaAdapter fills it: thirdToggle
            // holds the name, firstToggle the bucket id, and fifthToggle whether the bucket holds
            // images. Any null along the way returns without navigating. The view model is re-read
            // from the binding before each value.
            BucketHolder bucketholder = (BucketHolder)target;
            Intrinsics.checkNotNullParameter(bucketholder, "this$0");
            ItemCardBinding itemcardbinding = bucketholder.binding;
            ToggleViewModel2 toggleviewmodel2 = itemcardbinding.viewModel;
            if (toggleviewmodel2 == null)
            {
                return;
            }
            androidx.lifecycle.LiveData titleData = toggleviewmodel2.thirdToggle;
            if (titleData == null)
            {
                return;
            }
            String title = (String)titleData.getValue();
            // Only null is rejected. MediaAdapter stores an empty string for a missing name, which
            // passes this check and is sent as the title.
            if (title == null)
            {
                return;
            }
            toggleviewmodel2 = itemcardbinding.viewModel;
            if (toggleviewmodel2 == null)
            {
                return;
            }
            androidx.lifecycle.LiveData bucketIdData = toggleviewmodel2.firstToggle;
            if (bucketIdData == null)
            {
                return;
            }
            String bucketId = (String)bucketIdData.getValue();
            if (bucketId == null)
            {
                return;
            }
            toggleviewmodel2 = itemcardbinding.viewModel;
            if (toggleviewmodel2 == null)
            {
                return;
            }
            androidx.lifecycle.LiveData photoData = toggleviewmodel2.fifthToggle;
            if (photoData == null)
            {
                return;
            }
            Boolean isPhoto = (Boolean)photoData.getValue();
            if (isPhoto == null)
            {
                return;
            }
            boolean flag = isPhoto.booleanValue();
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // Example: an image bucket named Camera with id "7" sends title="Camera",
            // bucket_id="7" and is_photo=true.
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("title", title), new Pair("bucket_id", bucketId),
                    new Pair("is_photo", flag));
            // findNavController throws IllegalStateException when no NavController sits above the
            // clicked view. Null options means the destination's default navigation.
            Navigation.findNavController(view).navigate(R.id.all_media_fragment, bundle, null);
            return;
        }

        case 1: // '\001'
        {
            // For an album, firstDuration holds the title and elapsedTime the album id, both set
            // in MediaAdapter.bindAlbum. The id is unboxed from Long and sent as album_id to
            // songs_fragment.
            AlbumHolder albumholder = (AlbumHolder)target;
            int flags = AlbumHolder.DEFAULT_FLAGS;
            Intrinsics.checkNotNullParameter(albumholder, "this$0");
            ClickableBinding clickablebinding = albumholder.binding;
            DurationViewModel durationviewmodel = clickablebinding.clickViewModel;
            if (durationviewmodel == null)
            {
                return;
            }
            androidx.lifecycle.LiveData titleData = durationviewmodel.firstDuration;
            if (titleData == null)
            {
                return;
            }
            String title = (String)titleData.getValue();
            if (title == null)
            {
                return;
            }
            durationviewmodel = clickablebinding.clickViewModel;
            if (durationviewmodel == null)
            {
                return;
            }
            androidx.lifecycle.LiveData idData = durationviewmodel.elapsedTime;
            if (idData == null)
            {
                return;
            }
            Number number = (Long)idData.getValue();
            if (number == null)
            {
                return;
            }
            long albumId = number.longValue();
            Intrinsics.checkNotNullExpressionValue(view, "view");
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("title", title), new Pair("album_id", albumId));
            Navigation.findNavController(view).navigate(R.id.songs_fragment, bundle, null);
            return;
        }

        case 2: // '\002'
        {
            // An artist follows the same pattern with PairViewModel: firstFlag holds the name and
            // secondFlag the id. The id is sent as artist_id to the same songs_fragment, so artist
            // and album clicks differ only in the id key.
            ArtistHolder artistholder = (ArtistHolder)target;
            int flags = ArtistHolder.DEFAULT_FLAGS;
            Intrinsics.checkNotNullParameter(artistholder, "this$0");
            ClickActionBinding clickactionbinding = artistholder.binding;
            PairViewModel pairviewmodel = clickactionbinding.viewModel;
            if (pairviewmodel == null)
            {
                return;
            }
            androidx.lifecycle.LiveData titleData = pairviewmodel.firstFlag;
            if (titleData == null)
            {
                return;
            }
            String title = (String)titleData.getValue();
            if (title == null)
            {
                return;
            }
            pairviewmodel = clickactionbinding.viewModel;
            if (pairviewmodel == null)
            {
                return;
            }
            androidx.lifecycle.LiveData idData = pairviewmodel.secondFlag;
            if (idData == null)
            {
                return;
            }
            Number number = (Long)idData.getValue();
            if (number == null)
            {
                return;
            }
            long artistId = number.longValue();
            Intrinsics.checkNotNullExpressionValue(view, "view");
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("title", title), new Pair("artist_id", artistId));
            Navigation.findNavController(view).navigate(R.id.songs_fragment, bundle, null);
            return;
        }

        // This uses cancel rather than plain dismissal, so any cancel listener on the dialog runs
        // before it closes.
        case 3: // '\003'
            ((AlertDialog)target).cancel();
            return;

        case 4: // '\004'
        {
            // Sign-in uses the fragment's own launcher and options with its host activity.
            // requireActivity throws IllegalStateException when the fragment is not attached.
            GoogleDriveFragment googledrivefragment = (GoogleDriveFragment)target;
            int flags = GoogleDriveFragment.DEFAULT_FLAGS;
            Intrinsics.checkNotNullParameter(googledrivefragment, "this$0");
            GoogleDriveViewModel googledriveviewmodel = googledrivefragment.getViewModel();
            FragmentActivity activity = googledrivefragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            googledriveviewmodel.startSignIn(activity, googledrivefragment.signInLauncher, googledrivefragment.signInOptions);
            return;
        }

        default:
        {
            // This is the same flow for the Photos fragment and its GoogleSignInViewModel. It is
            // reached by any kind other than 0 to 4.
            GooglePhotosFragment googlephotosfragment = (GooglePhotosFragment)target;
            int flags = GooglePhotosFragment.DEFAULT_FLAGS;
            Intrinsics.checkNotNullParameter(googlephotosfragment, "this$0");
            GoogleSignInViewModel googlesigninviewmodel = googlephotosfragment.getViewModel();
            FragmentActivity activity = googlephotosfragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            googlesigninviewmodel.startSignIn(activity, googlephotosfragment.signInLauncher, googlephotosfragment.signInOptions);
            return;
        }
        }
    }
}
