/*
 * Thin wrappers around one shared OkHttpClient for blocking requests: a multipart upload of one
 * file plus string fields, a request with an empty body, and a file download. Every call blocks in
 * execute(), so on Android it must not run on the main thread. The HTTP method is picked by a
 * chain of equality checks on HttpMethod. The Response objects of the first two methods go back to
 * the caller, who has to close them.
 */
package nl.cyrevel.android.waterkaarten.utils.web;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class WebUtils {
    /**
     * One client for all calls, so its connection pool and dispatcher are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static Response multipart(final String url, final String[][] params, final String fieldName, final String fileName,
                                     final String contentType, final File toUpload, final HttpMethod httpMethod) throws Exception {

        final MultipartBody.Builder multiPartBodyBuilder = new MultipartBody.Builder();
        // The file goes in as the first part. Each params row then adds a text field with row[0]
        // as the name and row[1] as the value, so every row needs at least two elements.
        multiPartBodyBuilder.setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, fileName, RequestBody.create(MediaType.parse(contentType), toUpload));
        for (String[] param : params) {
            multiPartBodyBuilder.addFormDataPart(param[0], param[1]);
        }
        final RequestBody requestBody = multiPartBodyBuilder.build();
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // If httpMethod matches none of the checks, such as null, the builder keeps its default
        // GET and the body built above is never sent.
        if (httpMethod == HttpMethod.POST) {
            requestBuilder.post(requestBody);
        }
        if (httpMethod == HttpMethod.PATCH) {
            // The PATCH value is sent as an HTTP PUT.
            requestBuilder.put(requestBody);
        }
        if (httpMethod == HttpMethod.DELETE) {
            requestBuilder.delete(requestBody);
        }
        if (httpMethod == HttpMethod.GET) {
            requestBuilder.get();
        }
        final Request request = requestBuilder.build();
        return client.newCall(request).execute();
    }

    public static Response sendEmptyRequest(final String url, final HttpMethod httpMethod) throws Exception {
        // A zero-length body with no media type, since OkHttp's post and put need a non-null body.
        final RequestBody requestBody = RequestBody.create(null, new byte[]{});
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (httpMethod == HttpMethod.POST) {
            requestBuilder.post(requestBody);
        }
        if (httpMethod == HttpMethod.PATCH) {
            requestBuilder.put(requestBody);
        }
        if (httpMethod == HttpMethod.DELETE) {
            requestBuilder.delete(requestBody);
        }
        if (httpMethod == HttpMethod.GET) {
            requestBuilder.get();
        }
        final Request request = requestBuilder.build();
        return client.newCall(request).execute();
    }

    /**
     * Returns false when there is no body or the server answers with an error status; the
     * destination is then left as it was.
     */
    public static boolean download(final String url, final File destinationFile) throws IOException {
        // A malformed URL throws MalformedURLException, which is an IOException, before any
        // request is made.
        URL u = new URL(url);
        Request request = new Request.Builder()
                .url(u)
                .build();
        // Network failures surface here as IOException and propagate to the caller.
        Response response = client.newCall(request).execute();
        ResponseBody body = response.body();
        if (body == null) {
            return false;
        }
        try {
            if (!response.isSuccessful()) {
                return false;
            }
            BufferedSource source = body.source();
            // download to a temp-file first
            File tempFile = new File(destinationFile.getAbsolutePath() + ".download");
            // The temp path is the destination path plus ".download", so the destination is not
            // touched until the whole stream has been written.
            if (tempFile.exists()) {
                tempFile.delete();
            }

            BufferedSink dbSink = Okio.buffer(Okio.sink(tempFile)); // file is empty
            try {
                Buffer buffer = dbSink.buffer();
                // Each read moves up to 8192 bytes into the sink's own buffer, and emit writes
                // them out to the file, so memory stays bounded for large files; -1 marks the end
                // of the stream.
                while (source.read(buffer, 8192) != -1) {
                    dbSink.emit();
                }
                dbSink.flush();
            } finally {
                dbSink.close();
            }
            source.close();

            // download done! now rename
            if (destinationFile.exists()) {
                // The old destination is removed first, then the finished temp file is renamed
                // into its place. If the download throws midway, the temp file stays behind and
                // the destination keeps its old contents.
                destinationFile.delete();
            }
            tempFile.renameTo(destinationFile);
            return true;
        } finally {
            // Closes the body on every path after the null check, including the early return for
            // an error status.
            body.close();
        }
    }
}
