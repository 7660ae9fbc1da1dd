/*
 * Downloads one URL into a directory, writing to a .bak file first and renaming it to the target
 * name only when its size equals the server's Content-Length. DownloadLib does all the work,
 * reports to the optional OnProgress listener, and returns 0 on success and -1 on any rejection or
 * failure. StopThread shares a volatile flag that the read loop polls.
 */
package com.zenlavex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadThread extends Thread {

    /**
     * OnFinish reports both progress and outcome: total is the Content-Length (0 when the URL or
     * connection fails); download is the byte count so far, 0 when the old file could not be
     * deleted, or -1 on failure.
     */
    public interface OnProgress
    {
        public void OnFinish(int total,int download);
    }

    /**
     * Volatile so the read loop sees a stop set from another thread without locking.
     */
    private volatile boolean stopRequested = false;
    private OnProgress listener = null;

    private String url;
    private String directory;
    private String fileName;

    public int DownloadLib(String url, String directory, String fileName) {
        URL _url;
        OutputStream output = null;
        HttpURLConnection conn = null;
        try {
            _url = new URL(url);
            conn = (HttpURLConnection) _url.openConnection();
            InputStream input = conn.getInputStream();
            int nContentLeght = conn.getContentLength();
            // Unknown lengths (-1), bodies under 1 MiB (1,048,576 bytes) and non-200 replies are
            // refused; for example, a 500,000-byte reply reports (500000, 500000) and returns -1.
            if (nContentLeght == -1 || nContentLeght < 1024 * 1024
                    || conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                utility.Log("", "nContentLeght == -1");
                if (listener != null)
                    listener.OnFinish(nContentLeght, nContentLeght);
                return -1;
            }

            File file = new File(directory + "/" + fileName);
            File writefile = null;
            if (file.exists()) {
                utility.Log("", " " + file.length() + " "
                        + file.getName() + " lenght:"
                        + conn.getContentLength());
                // A file that already has the expected length is not fetched again, though the
                // method still returns -1.
                if (conn.getContentLength() == file.length()) {
                    System.out.println("dont need to download");
                    if (listener != null)
                        listener.OnFinish(nContentLeght, nContentLeght);
                    return -1;
                } else {
                    System.out.println("download again  " + file.length()
                            + " " + conn.getContentLength());
                    // A stale file of another size is removed first; if that fails, the download
                    // is abandoned with download=0.
                    boolean delete = file.delete();
                    if (!delete) {
                        if (listener != null)
                            listener.OnFinish(nContentLeght, 0);
                        return -1;
                    }
                    writefile = new File(directory + "/" + fileName + ".bak");
                }
            } else {
                writefile = new File(directory + "/" + fileName + ".bak");
            }

            utility.Log("", "start to download file");

            if (writefile != null) {
                // When the .bak file is absent, only the last directory level is created; the
                // FileOutputStream below creates the file itself.
                if (!writefile.exists()) {
                    File dir = new File(directory);
                    dir.mkdir();
                    utility.Log("", "mkdir " + directory);

                } else {
                    writefile.createNewFile();
                }
                output = new FileOutputStream(writefile);
                byte[] buffer = new byte[4096];

                int read;
                int total = 0;
                int progress = 0;
                try {
                    // The flag is checked before each read, so a stopped transfer leaves a short
                    // .bak file that the size check below deletes.
                    while ((!stopRequested)
                            && ((read = input.read(buffer)) != -1)) {
                        output.write(buffer, 0, read);
                        total += read;

                        // The first progress report comes after the 31st read, then one every 30
                        // reads.
                        if (listener != null && progress >= 30)
                        {
                            listener.OnFinish(nContentLeght, total);
                            progress = 0;
                        }
                        progress++;
                    }
                    if (listener != null)
                        listener.OnFinish(nContentLeght, total);
                    output.flush();
                    output.close();

                    // Only an exact match is renamed; for example, 1,999,000 bytes written against
                    // 2,000,000 expected deletes the .bak and returns -1.
                    if (writefile.length() == nContentLeght) {
                        if (writefile.renameTo(new File(directory + "/"
                                + fileName))) {

                        } else {
                            return -1;
                        }
                    } else {
                        writefile.delete();
                        return -1;
                    }

                } catch (Exception e) {
                    // A mid-transfer error reports download=-1 and discards the partial .bak.
                    if (listener != null)
                        listener.OnFinish(nContentLeght, -1);
                    output.close();
                    if (writefile != null)
                        writefile.delete();
                    return -1;
                }

            }
        } catch (MalformedURLException e) {
            if (listener != null)
                listener.OnFinish(0, -1);
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            if (listener != null)
                listener.OnFinish(0, -1);
            e.printStackTrace();
            return -1;
        } finally {
            // Runs on every exit; a close failure here returns -1, replacing any value already
            // being returned.
            if (conn != null)
                conn.disconnect();
            try {
                if (output != null) {
                    output.close();
                }
                System.out.println("success");
            } catch (IOException e) {
                System.out.println("fail");
                e.printStackTrace();
                return -1;
            }
        }

        return 0;
    }

    /**
     * The running download finishes its current read, then leaves through the normal cleanup.
     */
    public void StopThread() {
        stopRequested = true;
        this.interrupt();
    }

    @Override
    public void run() {
        DownloadLib(url, directory, fileName);
    }

    public void setOnProgress(OnProgress listener) {
        this.listener = listener;
    }

}
