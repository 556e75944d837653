/*
 * Lets the file loader open a file as a read-only ParcelFileDescriptor and close it again;
 * openData throws FileNotFoundException when the file cannot be opened.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorAdapter implements FileModelLoader.FileOpener {
  @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }

  @Override
  public void closeData(Object data) throws IOException {
    ((ParcelFileDescriptor) data).close();
  }

  @Override
  public Object openData(File file) throws FileNotFoundException {
    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
  }
}
