package app.draft2;

import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FileDownloader {

    private static OkHttpClient client;

    /**
     * Blocks until the whole body is written to destinationPath, so it cannot run on the Android
     * main thread. Returns true only then, and false on a missing body, an error reply or any exception.
     */
    public static boolean downloadFile(String url, String destinationPath) {
        try {
            // Created lazily once and reused for every later download.
            if (client == null) {
                client = new OkHttpClient();
            }

            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            if (response.body() == null) {
                return false;
            }
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }

            try (InputStream inputStream = response.body().byteStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(destinationPath)) {
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
