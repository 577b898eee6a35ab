package app.tasks

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler

// Kind 0 of DispatchRunnable, moved verbatim: the datatransport DefaultScheduler.schedule lambda R8 merged into it.
// It reaches the library's private DefaultScheduler.a, so this file is left out of the build (build-exclude.txt).
// See README.
internal fun dispatchLibraryInternal(from: Any, to: Any, callback: Any, data: Any, type: Int) {
        when(type){
            0 -> DefaultScheduler.a(from as DefaultScheduler, to as TransportContext, callback as TransportScheduleCallback, data as EventInternal)
        }
}
