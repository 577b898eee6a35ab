package base

/** List page: onPermissionGranted runs when requestedPermission is granted. */
abstract class AbstractListFragment : BaseFragment() {
    var onPermissionGranted: (() -> Unit)? = null

    var requestedPermission: String?
        get() = permissionRequest
        set(value) { permissionRequest = value }

    init {
        handlerRequestPermission = { granted -> if (granted) onPermissionGranted?.invoke() }
    }
}
