package com.garreno.app.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A photo picked from the gallery: the picker intent, a private copy of it, and its upload parts. */
public class PickedImage {

    public static Intent chooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    /** Copies the picked content into the app's cache, so it can be uploaded as a file. */
    public static File copyToCache(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException | NullPointerException e) {
            return null;
        }
        return file;
    }

    public static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public static MultipartBody.Part part(String name, File file) {
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
    }
}
