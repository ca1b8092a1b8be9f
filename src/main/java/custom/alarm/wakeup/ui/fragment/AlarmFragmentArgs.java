/*
 * Carries one navigation argument, alarmId, between a Bundle or SavedStateHandle and typed
 * getters. Values sit in a raw HashMap under the key "alarmId". fromBundle and
 * fromSavedStateHandle always store an entry and use 0 when the key is absent, and toBundle and
 * toSavedStateHandle write the same 0 default back. The nested Builder fills its own map, and
 * build copies that map into a new instance, so later builder changes do not reach an args object
 * already built.
 */
package custom.alarm.wakeup.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AlarmFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; after a factory method or setAlarmId it holds a boxed Long
   * under "alarmId".
   */
  private final HashMap arguments = new HashMap();

  private AlarmFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AlarmFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so the new instance does not share the builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AlarmFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AlarmFragmentArgs __result = new AlarmFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(AlarmFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("alarmId")) {
      long alarmId;
      alarmId = bundle.getLong("alarmId");
      __result.arguments.put("alarmId", alarmId);
    }
    else {
      // A missing key becomes 0L, so an empty bundle yields getAlarmId() == 0.
      __result.arguments.put("alarmId", 0L);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AlarmFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AlarmFragmentArgs __result = new AlarmFragmentArgs();
    if (savedStateHandle.contains("alarmId")) {
      long alarmId;
      // No class loader step is needed here; the value the handle holds is unboxed straight into a
      // long.
      alarmId = savedStateHandle.get("alarmId");
      __result.arguments.put("alarmId", alarmId);
    }
    else {
      __result.arguments.put("alarmId", 0L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getAlarmId() {
    // Unboxes the stored Long, so the map must already contain the key, as both factory methods
    // ensure.
    return (long) arguments.get("alarmId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The fallback of 0L matches the read default, so writing and then reading back keeps the same
    // id.
    if (arguments.containsKey("alarmId")) {
      long alarmId = (long) arguments.get("alarmId");
      __result.putLong("alarmId", alarmId);
    }
    else {
      __result.putLong("alarmId", 0L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("alarmId")) {
      long alarmId = (long) arguments.get("alarmId");
      __result.set("alarmId", alarmId);
    }
    else {
      __result.set("alarmId", 0L);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AlarmFragmentArgs that = (AlarmFragmentArgs) object;
    // Key presence is compared first, so two objects are equal only when both or neither hold
    // alarmId and the values match.
    if (arguments.containsKey("alarmId") != that.arguments.containsKey("alarmId")) {
      return false;
    }
    if (getAlarmId() != that.getAlarmId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into 32 bits by XOR of its high and low halves; for alarmId 1 the result
    // is 31 * 1 + 1 = 32.
    result = 31 * result + (int)(getAlarmId() ^ (getAlarmId() >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "AlarmFragmentArgs{"
        + "alarmId=" + getAlarmId()
        + "}";
  }

  @SuppressLint("RestrictedApi")
  public static final class Builder {
    /**
     * Starts empty; setAlarmId or the copy constructor fills it.
     */
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AlarmFragmentArgs original) {
      // Copies the original's entries, so edits made through this builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AlarmFragmentArgs build() {
      AlarmFragmentArgs result = new AlarmFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAlarmId(long alarmId) {
      // Autoboxed to Long, the type that getAlarmId and build later read back.
      this.arguments.put("alarmId", alarmId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getAlarmId() {
      // Reads the value currently held by the builder, not by any built args object.
      return (long) arguments.get("alarmId");
    }
  }
}
