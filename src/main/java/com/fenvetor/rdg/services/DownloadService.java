/*
 * Creates download tasks that copy a URL's content to a file on a JavaFX Task, reporting progress
 * and a KB message as bytes arrive. Both url and output must be set before the task runs. A
 * cancelled download deletes its partial file.
 */
package com.fenvetor.rdg.services;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Downloads files (JDBC driver jars) through the default ProxySelector (see {@link ProxyService}).
 */
public class DownloadService {

    private static final Logger log = LogManager.getLogger(DownloadService.class);

    public DownloadTask createDownloadTask() {
        return new DownloadTask();
    }

    /**
     * Downloads the url (http, https, file...) to the output file.
     */
    public static class DownloadTask extends Task<Void> {

        private static final int BUFFER_SIZE = 8192;

        private String url;
        private File output;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setOutput(File output) {
            this.output = output;
        }

        @Override
        protected Void call() throws Exception {
            updateTitle("Downloading " + output.getName());
            updateMessage("Connecting to " + url);
            log.info("Downloading {} to {}", url, output);

            URLConnection connection = new URL(url).openConnection();
            // This is -1 when the server sends no length; progress then stays indeterminate.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read, so a cancel takes effect within one 8192-byte
                    // buffer, and that last buffer is not written.
                    if (isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // A max of -1 makes progress indeterminate; 3,145,728 of 10,485,760 bytes
                    // shows '3072 KB of 10240 KB'.
                    updateProgress(done, total > 0 ? total : -1);
                    updateMessage(total > 0 ? String.format("%d KB of %d KB", done / 1024, total / 1024) : String.format("%d KB", done / 1024));
                }
            }
            if (isCancelled()) {
                // Runs after the try has closed the stream, so the partial file is no longer open
                // when it is deleted.
                output.delete();
                log.info("Download of {} cancelled", url);
            } else {
                log.info("Downloaded {} bytes to {}", done, output);
            }
            return null;
        }
    }
}
