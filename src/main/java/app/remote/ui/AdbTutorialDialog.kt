/*
 * Bottom sheet dialog fragment that shows only the inflated base layout, with no listeners or
 * other setup.
 */
package app.remote.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BaseLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AdbTutorialDialog : BottomSheetDialogFragment() {


	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		// attachToParent is false because the fragment framework adds the returned root to the
		// container itself.
		val binding = BaseLayoutBinding.inflate(inflater, container, false)

		return binding.root
	}
}
