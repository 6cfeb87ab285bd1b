/*
 * Lists the entries of a local ZIP archive and returns them as a JSON string of the form
 * {"files":[...]}, either every full entry name or only the immediate children under one directory
 * prefix. Both listing methods walk the entries in archive order and close the archive in a
 * finally block. On an I/O or JSON error they log it and return the object as it stands, which is
 * "{}" when nothing was put.
 */
package com.obnefen.unityandroidhelper;

import android.app.Application;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    private static Util instance;

    /**
     * Creates the shared instance on first call and returns that same one afterwards.
     */
    public static Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }

        return instance;
    }

    private Application application;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * @param zipFile path to locally accessible ZIP file
     * @param path path to find files under, or the empty string (i.e. "") for the top level of the ZIP
     * @return JSON-serialized reply with all files or subdirectories under given path.
     */
    public String listFilesInZip(String zipFile, String path) {

        // Strips every leading slash, because entry names are matched as relative prefixes;
        // "//assets" becomes "assets".
        while(path.startsWith("/")) {
            path = path.substring(1);
        }

        JSONObject fileTable = new JSONObject();

        // Adds one trailing slash to a non-empty prefix, so "assets" matches entries inside that
        // directory and not a sibling such as "assets2/x". An empty prefix selects the whole
        // archive.
        if (!path.endsWith("/") && path.length() > 0) {
            path += "/";
        }

        try {

            ZipFile z = new ZipFile(zipFile);
            try {
                ArrayList<String> matches = new ArrayList<>();

                Enumeration<? extends ZipEntry> entries = z.entries();

                // Only consecutive repeats are dropped, so children of one directory whose entries
                // are not adjacent in the archive can be listed more than once.
                String previous = null;
                int inputLength = path.length();
                int entryCount = 0;

                while(entries.hasMoreElements()) {

                    ZipEntry entry = entries.nextElement();
                    entryCount++;

                    String filename = entry.getName();

                    if (path.length() > 0 && !filename.startsWith(path)) {
                        continue;
                    }

                    int end;
                    // Cuts the name to its first component after the prefix. With prefix "assets/"
                    // (length 7), "assets/img/a.png" has its slash at 10, so end is 11 and the
                    // result is "img/", whose trailing slash marks a directory.
                    // "assets/readme.txt" has no further slash and yields "readme.txt".
                    int slash = filename.indexOf('/', inputLength);

                    if (slash >= 0) {
                        end = slash + 1;
                    }
                    else {
                        end = filename.length();
                    }

                    String actual = filename.substring(inputLength, end);

                    // A following "assets/img/b.png" also yields "img/" and is skipped here.
                    if (previous != null && previous.equals(actual)) {
                        continue;
                    }

                    matches.add(actual);
                    previous = actual;
                }

                Log.i("Util", "listFilesInZip: entry count: " + entryCount + "; matches: " + matches.size());

                fileTable.put("files", new JSONArray(matches.toArray(new String[matches.size()])));
            }
            finally {
                z.close();
            }

        } catch (IOException e) {
            Log.e("Util", "Failed to list files in zip file", e);

        } catch (JSONException e) {
            Log.e("Util", "Failed to serialize zip file list as JSON", e);
        }

        return fileTable.toString();
    }

    /**
     * @param zipFile path to locally accessible ZIP file
     * @return JSON-serialized reply with all files (full path & name) in ZIP
     */
    public String listAllFilesInZip(String zipFile) {
        JSONObject fileTable = new JSONObject();

        try {

            ZipFile z = new ZipFile(zipFile);
            try {
                ArrayList<String> matches = new ArrayList<>();

                Enumeration<? extends ZipEntry> entries = z.entries();

                while(entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();

                    // Full names, directory entries included, with no filtering or deduplication.
                    matches.add(entry.getName());
                }

                Log.i("Util", "listAllFilesInZip: entry count: " + matches.size());

                fileTable.put("files", new JSONArray(matches.toArray(new String[matches.size()])));
            }
            finally {
                z.close();
            }

        } catch (IOException e) {
            Log.e("Util", "Failed to list files in zip file", e);

        } catch (JSONException e) {
            Log.e("Util", "Failed to serialize zip file list as JSON", e);
        }

        return fileTable.toString();
    }
}
