/*
 * Receives a list of apps and stores it in one of three AppListViewModel fields, chosen by the
 * kind given at construction. It then sets the view model's empty flag and asks it to rebuild its
 * app list. As a function value, it can be passed wherever a list consumer is expected.
 */
package app.tvremote.media

class AppListCallback(private val kind: Int, private val state: AppListViewModel) :
    (List<Any>) -> Unit {
    /** The order AppListViewModel passes: the view model, then the kind. */
    constructor(state: AppListViewModel, kind: Int) : this(kind, state)

    fun setApps(apps: List<Any>) {
        // Kinds 0 and 1 each have their own field, and any other kind falls to sonyApps. The empty
        // flag reflects only the list just received, so the last callback to arrive decides it.
        when (kind) {
            0 -> {
                state.unusedAppsA = apps
                state.emptyFlag.setValue(apps.isEmpty())
                state.buildAppList()
            }
            1 -> {
                state.lgApps = apps
                state.emptyFlag.setValue(apps.isEmpty())
                state.buildAppList()
            }
            else -> {
                state.sonyApps = apps
                state.emptyFlag.setValue(apps.isEmpty())
                state.buildAppList()
            }
        }
    }

    override fun invoke(p0: List<Any>) {
        setApps(p0)
    }
}
