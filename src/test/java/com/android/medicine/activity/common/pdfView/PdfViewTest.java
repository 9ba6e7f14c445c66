/*
 * Robolectric tests of FG_PdfView, opened with a "pdfUrl" and a "title" in its Bundle. The address
 * is a file: URI inside the app's cache directory, so no network is needed. A twoPagePdf document
 * is written there for the success test, while the failure test points at a file that was never
 * created. Both tests poll with Screens.settle because the fetch finishes after the screen opens.
 * The success test checks the shown content, the title and the bytes kept under external storage,
 * and the failure test checks the toast and the content staying hidden.
 */
package com.android.medicine.activity.common.pdfView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.android.medicine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * FG_PdfView fetches the PDF at the given address, keeps it on the device and shows it; a file that
 * cannot be fetched is said so.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewTest {

    @Test
    public void aPdfIsFetchedKeptAndShown() throws Exception {
        // The document is written to the cache directory first, and its URI serves as the address
        // to fetch.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guide.pdf");
        FileOutputStream out = new FileOutputStream(pdf);
        out.write(twoPagePdf());
        out.close();

        Bundle b = new Bundle();
        b.putString("pdfUrl", pdf.toURI().toString());
        b.putString("title", "用药指南");
        Activity a = Screens.open(FG_PdfView.class, b);
        // The kept copy is expected under external storage in "com.qw.qzforsaler", keeping the
        // file name from the address.
        File kept = new File(Environment.getExternalStorageDirectory(), "com.qw.qzforsaler/guide.pdf");
        // Waits at most 10 settles for the content area to become visible.
        for (int i = 0; i < 10 && Screens.view(a, "rl_content").getVisibility() != View.VISIBLE; i++) {
            Screens.settle();
        }
        assertEquals(View.VISIBLE, Screens.view(a, "rl_content").getVisibility());
        assertTrue(Screens.texts(a).contains("用药指南"));
        // The kept copy must match the written document byte for byte.
        assertArrayEquals(twoPagePdf(), Files.readAllBytes(kept.toPath()));
        // (Robolectric's PdfRenderer opens no document, so the page count "1/2" is not shown here)
    }

    @Test
    public void aFileThatCannotBeFetchedSaysSo() {
        Bundle b = new Bundle();
        // missing.pdf is never written, so fetching it must fail.
        b.putString("pdfUrl", new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.pdf").toURI().toString());
        b.putString("title", "用药指南");
        Activity a = Screens.open(FG_PdfView.class, b);
        for (int i = 0; i < 10 && !"下载文件失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Screens.settle();
        }
        assertEquals("下载文件失败", ShadowToast.getTextOfLatestToast());
        // After the failure the content area stays GONE.
        assertEquals(View.GONE, Screens.view(a, "rl_content").getVisibility());
    }

    /** A PDF of two empty pages (200 x 300). */
    private static byte[] twoPagePdf() {
        // Four objects: a catalog, a page tree with two kids, and two pages of 200 x 300, numbered
        // 1 to 4 by their index plus one.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // The cross-reference table has objects.length + 1 entries, because entry 0 is the free
        // head "0000000000 65535 f".
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each offset is the builder's length before the object is appended, zero-padded to 10
            // digits. The first object starts after "%PDF-1.4\n", which is 9 characters, so its
            // entry is 0000000009.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // The start of the cross-reference table is recorded before the table is appended, and
        // this is the number written after startxref.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        // US_ASCII keeps one byte per character, so the character offsets written above are also
        // the byte offsets.
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }
}
