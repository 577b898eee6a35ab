package base

/** Media grid page: callback gets the permission result, storagePermission is the permission asked. */
abstract class BaseMediaFragment : BaseFragment() {
    var callback: Function1<Boolean, Unit>?
        get() = handlerRequestPermission
        set(value) { handlerRequestPermission = value }

    var storagePermission: String?
        get() = permissionRequest
        set(value) { permissionRequest = value }
}
