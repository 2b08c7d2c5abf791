/*
 * Reads whole text files from the app's assets as UTF-8, either as a string or parsed into a JSON
 * object.
 */
package com.torsatro.qcfx.common.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads text assets.
 */
public class FileUtils {

    /** Whole asset as UTF-8 text, lines joined with "\n" (no trailing newline). */
    public static String readAssetAsString(Context context, String fileName) throws IOException {
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the asset stream even when a read throws; the IOException
        // still reaches the caller.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A separator is added only once text exists. readLine strips line endings, so
                // "a\nb\n" reads back as "a\nb" and \r\n endings become \n.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
        }
        return builder.toString();
    }

    public static JSONObject readAssetAsJson(Context context, String fileName) throws IOException, JSONException {
        // Throws JSONException when the text is not a single JSON object, including when the asset
        // is empty.
        return new JSONObject(readAssetAsString(context, fileName));
    }
}
