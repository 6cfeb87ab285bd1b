/*
 * Checks the helper's two zip-listing calls against a small archive that is built fresh for each
 * test in a temporary folder. Both calls return JSON text, and the local parser turns its "files"
 * array into a list of names. The helper gets Robolectric's application before use.
 */
package com.obnefen.unityandroidhelper;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Util util;
    private String zip;

    @Before
    public void setUp() throws Exception {
        util = Util.getInstance();
        util.setApplication(RuntimeEnvironment.getApplication());

        File file = folder.newFile("test.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // The entries cover a directory, nested files, a sibling folder whose name starts with
            // "assets", and a root file, so prefix matching and level cutting are both exercised.
            for (String name : new String[] {
                    "assets/img/", "assets/img/a.png", "assets/b.txt", "assets2/x.txt", "top.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.closeEntry();
            }
        }
        zip = file.getPath();
    }

    /**
     * Pulls the "files" array out of the returned JSON. A reply without that key makes
     * getJSONArray throw, which fails the test.
     */
    private static List<String> files(String json) throws Exception {
        JSONArray array = new JSONObject(json).getJSONArray("files");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            names.add(array.getString(i));
        }
        return names;
    }

    @Test
    public void listFilesInZipListsTheNextLevelBelowThePrefix() throws Exception {
        // A leading slash in the prefix is accepted, and "assets2" is not matched by "assets".
        // Only one level below the prefix is listed, so "img/" appears once for both assets/img/
        // and assets/img/a.png.
        assertEquals(Arrays.asList("img/", "b.txt"), files(util.listFilesInZip(zip, "/assets")));
        assertEquals(Arrays.asList("assets/", "assets2/", "top.txt"), files(util.listFilesInZip(zip, "")));
    }

    @Test
    public void listAllFilesInZipListsEveryEntryInZipOrder() throws Exception {
        assertEquals(Arrays.asList("assets/img/", "assets/img/a.png", "assets/b.txt", "assets2/x.txt", "top.txt"),
                files(util.listAllFilesInZip(zip)));
    }

    @Test
    public void aFileThatIsNoZipGivesAnEmptyObject() throws Exception {
        File notZip = folder.newFile("not.zip");
        Files.write(notZip.toPath(), "not a zip".getBytes());

        // An unreadable archive gives the empty JSON object rather than an exception or an empty
        // "files" array.
        assertEquals("{}", util.listFilesInZip(notZip.getPath(), ""));
        assertEquals("{}", util.listAllFilesInZip(notZip.getPath()));
    }
}
