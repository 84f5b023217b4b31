/*
 * One file part for an upload: the file, its MIME type (application/octet-stream by default), the
 * form field name and the file name. Its helper loads the whole file into memory.
 */
package app.http.upload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileBody {
    public File file;
    public String mimeType = "application/octet-stream";
    public String fieldName;
    public String fileName;

    public byte[] readBytes() {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            fis = new FileInputStream(this.file);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of file, so a 2500-byte file
            // takes reads of 1024, 1024 and 452.
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when an IOException was caught, such as for a missing file, so callers get
        // null instead of bytes.
        return null;
    }
}
