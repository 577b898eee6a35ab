package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of recycler_item_m3uitem, an IPTV channel row. M3uItemAdapter loads the channel logo into
 * logoImage itself; the title and URL texts are bound by app.binding.RecyclerItemM3uitemBinding.
 */
public abstract class M3uItemBinding extends ViewDataBinding {

    public final ImageView logoImage;

    public M3uItemBinding(Object bindingComponent, View root, ImageView logoImage) {
        // Two observed slots: the title and URL LiveData.
        super(bindingComponent, root, 2);
        this.logoImage = logoImage;
    }
}
