package k5

import android.os.Parcel
import android.os.Parcelable

/**
 * A command sent to AppService in the Intent extra "EXTRA_PARCELABLE".
 */
sealed class ServiceCommand : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Index of the object command, or -1 followed by the URL of a ConnectCommand.
        dest.writeInt(objects.indexOf(this))
        if (this is ConnectCommand) dest.writeString(url)
    }

    companion object {
        private val objects by lazy {
            listOf(
                PlayCommand, CloseDialogsCommand, ResumeCommand, StopCommand,
                DisconnectCommand, DelayedCommand, ClearCommand
            )
        }

        // Found by Parcel through each subclass, since Class.getField also sees inherited fields.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceCommand> {
            override fun createFromParcel(source: Parcel): ServiceCommand {
                val index = source.readInt()
                return if (index >= 0) objects[index] else ConnectCommand(source.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<ServiceCommand>(size)
        }
    }
}

object PlayCommand : ServiceCommand()

object CloseDialogsCommand : ServiceCommand()

object ResumeCommand : ServiceCommand()

object StopCommand : ServiceCommand()

data class ConnectCommand(val url: String) : ServiceCommand()

object DisconnectCommand : ServiceCommand()

object DelayedCommand : ServiceCommand()

object ClearCommand : ServiceCommand()
