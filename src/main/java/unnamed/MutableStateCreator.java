/*
 * Rebuilds a SavedMutableState from a Parcel. It reads a value and then an int that selects one of
 * three snapshot policies.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MutableStateCreator implements Parcelable.ClassLoaderCreator {
   public static SavedMutableState readFromParcel(Parcel parcel, ClassLoader loader) {
      // A null loader falls back to this class's loader; the value must come before the policy
      // code in the parcel.
      Object value = parcel.readValue(loader == null ? MutableStateCreator.class.getClassLoader() : loader);
      int policyCode = parcel.readInt();
      SnapshotPolicy policy;
      switch(policyCode) {
      case 0:
         policy = EmptyPrefetch.DEFAULT;
         break;
      case 1:
         policy = SnapshotPolicies.CODE_ONE_POLICY;
         break;
      case 2:
         policy = SnapshotPolicies.CODE_TWO_POLICY;
         break;
      default:
         // Any code other than 0, 1 or 2, for example 3, stops the restore with an
         // IllegalStateException that names the code.
         throw new IllegalStateException(JsonMapUtils.format(policyCode, "Unsupported MutableState policy ", " was restored"));
      }

      return new SavedMutableState(value, policy);
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return readFromParcel(parcel, null);
   }

   @Override
   public Object[] newArray(int size) {
      return new SavedMutableState[size];
   }

   @Override
   public Object createFromParcel(Parcel parcel, ClassLoader loader) {
      return readFromParcel(parcel, loader);
   }
}
