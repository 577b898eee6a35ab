/*
 * Binds status text, description text and two panels to the emptyFlag, hasFavoritesFlag and
 * busyFlag LiveData of an AppListViewModel. onFieldChange turns a change in each into dirty bit
 * 0x1, 0x2 or 0x4, and invalidateAll sets 0x10. executeBindings snapshots those bits and ORs bits
 * 0x20 to 0x10000 into its local copy to record which branch each flag took. It reads busyFlag
 * only when a result depends on it. In effect statusText gets notEmpty or hasFavorites or not
 * busy, descText gets notEmpty or not hasFavorites or not busy, firstPanel gets hasFavorites or
 * busy, and secondPanel gets not hasFavorites or busy.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tv.remote.control.lg.R;
import app.tvremote.media.AppListViewModel;

public final class ConnectBinding extends BaseConnectBinding {

    /**
     * Views that have an id but no binding expression get fixed mapBindings slots 5 to 8; the
     * swipe layout, the list and both buttons are handed up to BaseConnectBinding.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1, 0x2 and 0x4 follow emptyFlag, hasFavoritesFlag and busyFlag, and 0x10 is a full
     * invalidate; higher bits are only set on executeBindings' local copy. Starts with every bit
     * set until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final TextView statusText;
    public final TextView descText;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;

    static {
        SparseIntArray dataBindingViews;
        dataBindingViews = new SparseIntArray();
        sViewsWithIds = dataBindingViews;
        dataBindingViews.put(R.id.swipe_refresh, 5);
        dataBindingViews.put(R.id.recycler_view, 6);
        dataBindingViews.put(R.id.btn_connect_top, 7);
        dataBindingViews.put(R.id.btn_connect_bottom, 8);
    }


    public ConnectBinding(View view) {
        // mapBindings fills nine slots: 0 to 4 are the tagged root, two texts and two panels, and
        // 5 to 8 come from sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private ConnectBinding(View view, Object[] objArr) {
        // Slot 8 is the bottom button and slot 7 the top one, matching the base constructor's
        // parameter order.
        super(null, view, (Button) objArr[8], (Button) objArr[7], (RecyclerView) objArr[6], (SwipeRefreshLayout) objArr[5]);
        TextView acc_status;
        LinearLayout firstPanel;
        TextView acc_desc;
        LinearLayout secondPanel;

        ((ConstraintLayout) objArr[0]).setTag(null);
        acc_status = (TextView) objArr[1];
        acc_status.setTag(null);
        this.statusText = acc_status;
        acc_desc = (TextView) objArr[2];
        this.descText = acc_desc;
        acc_desc.setTag(null);
        firstPanel = (LinearLayout) objArr[3];
        firstPanel.setTag(null);
        this.firstPanel = firstPanel;
        secondPanel = (LinearLayout) objArr[4];
        this.secondPanel = secondPanel;
        secondPanel.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it, then the next line asks
        // for the first full bind.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits that onFieldChange sets during this pass wait
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With no view model every flag reads as null and so false: notEmpty is true, both texts
        // get true, firstPanel gets false and secondPanel gets true.
        AppListViewModel appListViewModel = this.viewModel;

        boolean firstPanelVisible = true;
        // 0x1f covers every bit this class sets on the field, so any change rereads emptyFlag.
        long emptyFlags = dirtyFlags & 0x1fL;
        boolean notEmpty;
        MutableLiveData hasFavoritesFlag;
        Boolean hasFavoritesValue;
        boolean hasFavorites;
        boolean noFavorites;
        if (emptyFlags != 0L) {
            MutableLiveData emptyFlag;
            if (appListViewModel != null) {
                emptyFlag = appListViewModel.emptyFlag;
            } else {
                emptyFlag = null;
            }

            this.updateLiveDataRegistration(0, emptyFlag);
            // safeUnbox maps a missing value to false, so an unset emptyFlag counts as not empty.
            notEmpty = !ViewDataBinding.safeUnbox(emptyFlag != null ? (Boolean) emptyFlag.getValue() : null);
            if (emptyFlags != 0L) {
                if (notEmpty) {
                    // Only the empty-side bits 0x20 and 0x200 are tested later, by the 0x220
                    // block, which then reads hasFavoritesFlag even when only emptyFlag changed.
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L;
                }
            }
            // 0x1e leaves out 0x1, so a change in emptyFlag alone skips this read; the panels are
            // then not rewritten either.
            long favoritesFlags = dirtyFlags & 0x1eL;
            if (favoritesFlags != 0L) {
                if (appListViewModel != null) {
                    hasFavoritesFlag = appListViewModel.hasFavoritesFlag;
                } else {
                    hasFavoritesFlag = null;
                }

                this.updateLiveDataRegistration(1, hasFavoritesFlag);
                if (hasFavoritesFlag != null) {
                    hasFavoritesValue = (Boolean) hasFavoritesFlag.getValue();
                } else {
                    hasFavoritesValue = null;
                }

                hasFavorites = ViewDataBinding.safeUnbox(hasFavoritesValue);
                if (favoritesFlags != 0L) {
                    // 0x8000, set when there are no favorites, is in the busyFlag mask below,
                    // because firstPanel then depends on busy.
                    if (hasFavorites) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                noFavorites = !hasFavorites;

                if ((dirtyFlags & 0x1eL) != 0L) {
                    // 0x2000, set when favorites exist, likewise pulls in busyFlag, because
                    // secondPanel then depends on busy.
                    if (noFavorites) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                // Reached only when just 0x1 is dirty; these defaults reach no view unless the
                // empty branch below rereads favorites.
                hasFavoritesFlag = null;
                hasFavoritesValue = null;
                noFavorites = false;
                hasFavorites = false;
            }
        } else {
            notEmpty = false;
            hasFavoritesFlag = null;
            hasFavoritesValue = null;
            noFavorites = false;
            hasFavorites = false;
        }

        // Empty-side branch: the texts depend on favorites, so hasFavoritesFlag is read and
        // registered here even if 0x1e was clear; if it was already read, this repeats the same
        // read.
        if ((dirtyFlags & 0x220L) != 0L) {
            if (appListViewModel != null) {
                hasFavoritesFlag = appListViewModel.hasFavoritesFlag;
            }

            this.updateLiveDataRegistration(1, hasFavoritesFlag);
            // With no view model both sources are null, which unboxes to false.
            hasFavorites = ViewDataBinding.safeUnbox(hasFavoritesFlag != null ? (Boolean) hasFavoritesFlag.getValue() : hasFavoritesValue);
            if ((dirtyFlags & 0x1eL) != 0L) {
                if (hasFavorites) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            if ((dirtyFlags & 0x200L) != 0L) {
                noFavorites = !hasFavorites;
                if ((dirtyFlags & 0x1eL) != 0L) {
                    if (noFavorites) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // notEmptyOrFavorites feeds statusText and notEmptyOrNoFavorites feeds descText; 0x80 and
        // 0x800 mark each being false, which is when busyFlag decides.
        long combinedFlags = dirtyFlags & 0x1fL;
        boolean notEmptyOrFavorites;
        boolean notEmptyOrNoFavorites;
        if (combinedFlags != 0L) {
            if (notEmpty) {
                notEmptyOrFavorites = true;
            } else {
                notEmptyOrFavorites = hasFavorites;
            }
            if (notEmpty) {
                notEmptyOrNoFavorites = true;
            } else {
                notEmptyOrNoFavorites = noFavorites;
            }
            if (combinedFlags != 0L) {
                dirtyFlags |= notEmptyOrFavorites ? 0x100L : 0x80L;
            }

            if ((dirtyFlags & 0x1fL) != 0L) {
                dirtyFlags |= notEmptyOrNoFavorites ? 0x1000L : 0x800L;
            }
        } else {
            notEmptyOrNoFavorites = false;
            notEmptyOrFavorites = false;
        }

        boolean busy;
        boolean notBusy;
        // 0xa880 holds the four branch bits after which an output depends on busy, so busyFlag is
        // read and registered only then; otherwise busy and notBusy stay false.
        if ((dirtyFlags & 0xa880L) != 0L) {
            MutableLiveData busyFlag;
            if (appListViewModel != null) {
                busyFlag = appListViewModel.busyFlag;
            } else {
                busyFlag = null;
            }

            this.updateLiveDataRegistration(2, busyFlag);
            busy = ViewDataBinding.safeUnbox(busyFlag != null ? (Boolean) busyFlag.getValue() : null);

            // notBusy is used only by the two texts, so it is computed only when 0x80 or 0x800 is
            // set.
            if ((dirtyFlags & 0x880L) != 0L) {
                notBusy = !busy;
            } else {
                notBusy = false;
            }
        } else {
            busy = false;
            notBusy = false;
        }

        long statusFlags = dirtyFlags & 0x1fL;
        boolean statusVisible;
        boolean descVisible;
        if (statusFlags != 0L) {
            // Worked case: with empty true, no favorites and busy true, notEmptyOrFavorites is
            // false, so statusText gets notBusy = false, while descText gets true through
            // noFavorites.
            statusVisible = notEmptyOrFavorites ? true : notBusy;
            descVisible = notEmptyOrNoFavorites ? true : notBusy;
        } else {
            statusVisible = false;
            descVisible = false;
        }

        long panelFlags = dirtyFlags & 0x1eL;
        boolean secondPanelVisible;
        // firstPanelVisible starts true and is replaced by busy only when there are no favorites;
        // in the same case both panels get true.
        if (panelFlags != 0L) {
            secondPanelVisible = noFavorites ? true : busy;
            if (!hasFavorites) {
                firstPanelVisible = busy;
            }
        } else {
            firstPanelVisible = false;
            secondPanelVisible = false;
        }

        if (statusFlags != 0L) {
            BindingAdapters.bindVisibility(this.statusText, statusVisible);
            BindingAdapters.bindVisibility(this.descText, descVisible);
        }

        if (panelFlags != 0L) {
            BindingAdapters.bindVisibility(this.firstPanel, firstPanelVisible);
            BindingAdapters.bindVisibility(this.secondPanel, secondPanelVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 is inside both 0x1f and 0x1e, so every read and every
            // view write happens on the next pass.
            this.dirtyFlags = 0x10;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        // Slot ids match updateLiveDataRegistration: 0 emptyFlag, 1 hasFavoritesFlag, 2 busyFlag.
        // A LiveData change reports fieldId 0, and returning true makes ViewDataBinding request a
        // rebind.
        switch (localFieldId) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1;
                        result = true;
                    }
                }
                break;
            }
            case 1: {
                MutableLiveData liveData = (MutableLiveData) object;
                // Slot 1 is hasFavoritesFlag; its helper sets 0x2.
                result = this.onChangeTextFlag(fieldId);
                break;
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData) object;
                // Slot 2 is busyFlag; its helper sets 0x4.
                result = this.onChangeStateFlag(fieldId);
                break;
            }
            default:
                result = false;
                break;
        }
        return result;
    }

    public final boolean onChangeStateFlag(int fieldId) {
        boolean handled = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                return true;
            }
        }
        return handled;
    }

    public final boolean onChangeTextFlag(int fieldId) {
        boolean handled = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                return true;
            }
        }
        return handled;
    }


}
