/*
 * Collects the static setters that binding code calls, and most of them exist under several names
 * that forward to one implementation: setVisible for visibility, setImageUrl or loadImage(Uri) for
 * Glide loads, setImageResource for drawables, and one method for each colour target. The colour
 * setters turn a resource id into a colour with ContextCompat.getColor. Every setter that takes a
 * resource id skips id 0, so an unset binding value leaves the view as it was.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

/**
 * The view setters the bindings call from executeBindings. A visibility setter (setVisible,
 * setGone, bindVisibility, bindState, setSelectedState) hides its view (GONE) when its argument is
 * true and shows it otherwise. Colours are colour resource ids.
 */
public final class BindingAdapters {

    /**
     * Private, so the class only serves as a holder of static methods.
     */
    private BindingAdapters() {
    }

    public static void setVisible(View view, boolean gone) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setGone(View view, boolean gone) {
        setVisible(view, gone);
    }

    public static void bindVisibility(View view, boolean gone) {
        setVisible(view, gone);
    }

    public static void bindState(View view, boolean gone) {
        setVisible(view, gone);
    }

    public static void setSelectedState(TextView view, boolean gone) {
        setVisible(view, gone);
    }

    public static void setImageUrl(ImageView view, String url) {
        // Glide.with(context) ties the load to that context's lifecycle, and into(view) replaces
        // any earlier request made for the same view.
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** PlaybackControlBinding hands the media thumbnail URL to its ImageView here. */
    public static void setText(ImageView view, String url) {
        setImageUrl(view, url);
    }

    public static void loadImage(ImageView view, String url) {
        setImageUrl(view, url);
    }

    public static void loadImageFromPath(ImageView view, String path) {
        setImageUrl(view, path);
    }

    public static void loadImage(ImageView view, Uri uri) {
        Glide.with(view.getContext()).load(uri).into(view);
    }

    public static void setImageUri(ImageView view, Uri uri) {
        loadImage(view, uri);
    }

    public static void setImageResource(ImageView view, int resId) {
        // Id 0 means no resource, so the current image stays in place instead of being reset.
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    public static void setIcon(ImageButton view, int resId) {
        setImageResource(view, resId);
    }

    public static void setIconRes(ImageButton view, int resId) {
        setImageResource(view, resId);
    }

    public static void setButtonImage(ImageButton view, int resId) {
        setImageResource(view, resId);
    }

    public static void bindIcon(ImageButton view, int resId) {
        setImageResource(view, resId);
    }

    /** The volume key's drawable shows the volume through its level. */
    public static void bindLevel(ImageButton view, int level) {
        view.setImageLevel(level);
    }

    public static void setImageTint(ImageView view, int colorRes) {
        if (colorRes != 0) {
            // This tints the drawable itself, while bindColor below tints the view's background
            // instead.
            view.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
        }
    }

    public static void setTint(ImageView view, int colorRes) {
        setImageTint(view, colorRes);
    }

    public static void bindColor(ImageView view, int colorRes) {
        if (colorRes != 0) {
            view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
        }
    }

    public static void setTextColor(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public static void setTabColor(TabLayout view, int colorRes) {
        if (colorRes != 0) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** Milliseconds as m:ss. */
    public static void setTime(TextView view, long millis) {
        // A negative value is clamped to 0, so no minus sign appears. For example, 125400 ms is
        // 125 s and shows as 2:05. Minutes are never rolled into hours, so 3725000 ms shows as
        // 62:05. Locale.US keeps the digits ASCII.
        long seconds = Math.max(0L, millis) / 1000L;
        view.setText(String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L));
    }
}
