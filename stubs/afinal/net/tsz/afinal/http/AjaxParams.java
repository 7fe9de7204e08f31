// Stand-in for the afinal library (net.tsz.afinal), written for this project from its call
// sites. It is not the library's code.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The fields of a POST. Only text fields: sent form-encoded. Any file field: the whole request
 * is sent as multipart/form-data, text fields included.
 */
public class AjaxParams {

    private final Map<String, String> textParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public AjaxParams() {
    }

    /** A null key or value is ignored. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            textParams.put(key, value);
        }
    }

    /** A null key is ignored; a file that cannot be read throws. */
    public void put(String key, File file) throws FileNotFoundException {
        if (key == null) {
            return;
        }
        if (file == null || !file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        fileParams.put(key, file);
    }

    /** The request body for these fields (used by FinalHttp). charset encodes the text fields. */
    public RequestBody toRequestBody(String charset) {
        Charset cs = Charset.forName(charset == null ? "UTF-8" : charset);
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder(cs);
            for (Map.Entry<String, String> e : textParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType text = MediaType.parse("text/plain; charset=" + cs.name());
        for (Map.Entry<String, String> e : textParams.entrySet()) {
            multipart.addFormDataPart(e.getKey(), null, RequestBody.create(text, e.getValue().getBytes(cs)));
        }
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            File f = e.getValue();
            String type = URLConnection.guessContentTypeFromName(f.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
        }
        return multipart.build();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : textParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append("=FILE(").append(e.getValue().getName()).append(')');
        }
        return sb.toString();
    }
}
