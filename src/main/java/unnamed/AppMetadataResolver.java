/*
 * Reports which development framework the app was built with. VersionInfo, an inner class that
 * reads the outer context, picks a framework label and version in its constructor. It tries a
 * version string resource first and then a bundled asset file.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AppMetadataResolver {
   public final Context context;
   /**
    * Starts null and is not set by any code shown here.
    */
   public AppMetadataResolver.VersionInfo versionInfo;

   public AppMetadataResolver(Context context) {
      this.context = context;
      this.versionInfo = null;
   }

   public final class VersionInfo {
      public final String version;
      public final String framework;

      public VersionInfo() {
         int unityVersionId = ResourceUtils.getResourceIdentifier(AppMetadataResolver.this.context, "com.google.firebase.crashlytics.unity_version", "string");
         Context context = AppMetadataResolver.this.context;
         // A zero id means the resource lookup found nothing.
         if (unityVersionId != 0) {
            framework = "Unity";
            version = context.getResources().getString(unityVersionId);
         } else {
            checkFlutter: {
               // With no AssetManager the labeled block is left and both fields end up null.
               if (context.getAssets() != null) {
                  try {
                     // The file is only opened and closed to prove it exists; a missing file
                     // throws IOException.
                     InputStream stream = context.getAssets().open("flutter_assets/NOTICES.Z");
                     if (stream != null) {
                        stream.close();
                     }
                  } catch (IOException e) {
                     // Leaving the labeled block drops to the code that sets both fields to null.
                     break checkFlutter;
                  }
                  framework = "Flutter";
                  version = null;
                  return;
               }
            }
            framework = null;
            version = null;
         }
      }
   }
}
