/*
 * Copies a buffered input stream into a file at the given path, creating missing parent
 * directories first. Both streams are closed afterwards, even when the copy fails, and an existing
 * file is overwritten.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import buffers.BufferedInput;
import models.DownloadItem;

public final class FileSaver {
    public void save(String path, BufferedInput source, DownloadItem item) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (InputStream in = source.inputStream(); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
    }
}
