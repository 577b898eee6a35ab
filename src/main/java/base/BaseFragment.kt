package base

import permission.PermissionFragment

/** Common parent of the pager pages (AudioPagerAdapter, MediaPagerAdapter); each may ask one permission. */
abstract class BaseFragment : PermissionFragment()
