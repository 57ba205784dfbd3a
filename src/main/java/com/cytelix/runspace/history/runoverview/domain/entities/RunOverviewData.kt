/*
 * Bundles one run's route points, display strings and two program ints so they can be passed
 * between components by Java serialization or as a Parcel. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.cytelix.runspace.history.runoverview.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class RunOverviewData(val points: List<LatLng>,
                           val heart: String,
                           val calories: String,
                           val timer: String,
                           val route: String,
                           val date: String,
                           val programId: Int,
                           val programType: Int
) : Serializable, Parcelable {
    /**
     * Rebuilds the object from a parcel written by writeToParcel; each !! throws if the parcel
     * holds null in that slot.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(LatLng.CREATOR)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt())

    /**
     * Write order here defines the layout the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(points)
        parcel.writeString(heart)
        parcel.writeString(calories)
        parcel.writeString(timer)
        parcel.writeString(route)
        parcel.writeString(date)
        parcel.writeInt(programId)
        parcel.writeInt(programType)
    }

    /**
     * Zero means no file descriptors among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel this class, which naming the
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<RunOverviewData> {
        override fun createFromParcel(parcel: Parcel): RunOverviewData {
            return RunOverviewData(parcel)
        }

        override fun newArray(size: Int): Array<RunOverviewData?> {
            return arrayOfNulls(size)
        }
    }
}
