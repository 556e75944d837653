/*
 * Holds a Utils instance and a ComponentName for SystemJobService, built from the application
 * context of the given context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint(value={"ClassVerificationFailure"})
public final class SystemJobInfoConverter {
    public final Utils workSpec;
    public final ComponentName componentName;

    static {
        androidx.work.Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, Utils workSpec) {
        this.workSpec = workSpec;
        // ComponentName keeps only the package and class names, not the context it was built from.
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }

}
