/*
 * Collects request arguments for ApiClient.uploadMultipart. Scalar values go into one JSONObject,
 * which toJsonString serializes into the params form field. Files and byte arrays are kept in
 * keyed maps and become separate multipart parts. Putting an existing key replaces the earlier
 * value in either store, and JSON put errors are printed rather than thrown.
 */
package com.lanrator.star.request;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {
    /**
     * ConcurrentHashMap rejects null keys and values, which is why the put methods check the key
     * first; its iteration order, and so the order of upload parts, need not follow insertion
     * order.
     */
    protected final ConcurrentHashMap<String, FilePart> fileParts = new ConcurrentHashMap<String, FilePart>();
    protected final ConcurrentHashMap<String, ByteArrayPart> byteParts = new ConcurrentHashMap<String, ByteArrayPart>();
    private final JSONObject jsonParams = new JSONObject();

    private final JSONArray jsonArrays = new JSONArray();

    public JSONObject getJsonParams() {

        return jsonParams;
    }

    /**
     * In org.json a null key throws JSONException, which is caught here so nothing is stored,
     * while a null value removes the key.
     */
    public void putString(String key, String value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void putArray(String key, JSONArray value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void putInt(String key, int value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void putLong(String key, long value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void putBoolean(String key, Boolean value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void putFloat(String key, Float value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * A NaN or infinite value makes org.json throw, so the error is printed and the value is not
     * stored; putFloat behaves the same.
     */
    public void putDouble(String key, Double value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String toJsonString() {

        return jsonParams.toString();
    }

    /**
     * 添加上传文件
     *
     * @throws FileNotFoundException throws if `file` is null or don't exist
     */
    public void putFile(String key, String filename, File file) throws FileNotFoundException {
        // Existence is checked now, not at send time, and a null key with a valid file is ignored
        // without error.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException();
        }
        if (key != null) {
            fileParts.put(key, new FilePart(file, filename));
        }
    }

    public ConcurrentHashMap<String, FilePart> getFileParts() {
        return fileParts;
    }

    public ConcurrentHashMap<String, ByteArrayPart> getByteParts() {
        return byteParts;
    }

    /**
     * 添加类型byte[]
     * {@link #putBytesWithType(String, String, String, byte[])}
     */
    public void putBytes(String key, String type, byte[] bytes) {
        putBytesWithType(key, null, type, bytes);
    }

    /**
     * 添加类型byte[],预设文件名
     */
    public void putBytesWithType(String key, String filename, String type, byte[] bytes) {
        // A null key, null bytes or null type drops the part silently; filename may be null, and
        // putBytes always passes null.
        if (key != null && bytes != null && type != null) {
            byteParts.put(key, new ByteArrayPart(filename, type, bytes));
        }
    }

    /**
     * Holder for a file part; ApiClient sends it as application/octet-stream whatever the file
     * holds.
     */
    public static class FilePart {
        public File file;
        public String filename;

        public FilePart(File file, String filename) {
            this.file = file;
            this.filename = filename;
        }

        public File getFile() {
            return file;
        }

        public String getFilename() {
            return filename;
        }
    }

    /**
     * ApiClient parses the content type given here into the part's media type.
     */
    public static class ByteArrayPart {
        public byte[] bytes;
        public String filename;
        public String contentType;

        public ByteArrayPart(String filename, String contentType, byte[] bytes) {
            this.bytes = bytes;
            this.filename = filename;
            this.contentType = contentType;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public String getFilename() {
            return filename;
        }

        public String getContentType() {
            return contentType;
        }

    }
}
