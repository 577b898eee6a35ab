/*
 * Abstract data-binding holder for the fragment_apps screen. It holds two connect buttons, a
 * RecyclerView, a SwipeRefreshLayout, an AppListViewModel and two plain boolean fields, with a
 * static inflate for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tvremote.media.AppListViewModel;
import tv.remote.control.lg.R;

public abstract class BaseConnectBinding extends ViewDataBinding {

    public static final int DATA_INDEX;

    static {
        DATA_INDEX = 0;
    }

    public final Button btnConnectBottom;

    public final Button btnConnectTop;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public AppListViewModel viewModel;

    // Written by AppsFragment from AppListViewModel's emptyFlag and busyFlag; ConnectBinding binds
    // the same two states straight from viewModel.
    public boolean empty;

    public boolean waiting;

    public BaseConnectBinding(Object _bindingComponent, View _root, Button btnConnectBottom, Button btnConnectTop, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        // Three observable local-field slots are reserved; ConnectBinding uses slot 0 for
        // emptyFlag, 1 for hasFavoritesFlag and 2 for busyFlag.
        super(_bindingComponent, _root, 3);
        this.btnConnectBottom = btnConnectBottom;
        this.btnConnectTop = btnConnectTop;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /** Inflates fragment_apps. */
    public static BaseConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's registered binding class is created and cast to BaseConnectBinding on
        // return; attachToParent true adds the root to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_apps, parent, attachToParent);
    }
}
