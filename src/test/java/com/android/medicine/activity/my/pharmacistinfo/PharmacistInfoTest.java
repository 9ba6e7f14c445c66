/*
 * Robolectric tests check the pharmacist list and its editor against StubServer's data. The list
 * must name the pharmacists, show the pharmacist_checking text and open FG_CreatePharmacistInfo
 * with the edit title from a row. The editor is filled from the first pharmacist of the JSON file
 * the server answers with; it must refuse an empty name and send a changed one. A failing upload
 * after the editor is left must not crash. The server is started and reset before each test and
 * reset after it.
 */
package com.android.medicine.activity.my.pharmacistinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.medicine.Screens;
import com.android.medicine.bean.my.pharmacistinfo.BN_PharmacistDetailInfo;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The pharmacist's information: the list shows each pharmacist with the state of its audit and a
 * row opens its editor; the editor refuses an empty name and sends a changed one.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacistInfoTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void pharmacistsListWithTheirStateAndOpenTheirEditor() {
        Activity a = Screens.open(FG_YaoshiInfo.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("张药师"));
        assertTrue(texts, texts.contains("李药师"));
        // At least one listed pharmacist is expected to show the pharmacist_checking text.
        assertTrue(texts, texts.contains(a.getString(R.string.pharmacist_checking)));

        LinearLayout rows = (LinearLayout) Screens.view(a, "add_license_layout_par");
        // The first child of add_license_layout_par is clicked as a row, and its editor is read
        // from the next started Intent.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_CreatePharmacistInfo.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals(a.getString(R.string.edit_pharmacist), next.getStringExtra("title"));
    }

    @Test
    public void editorRefusesAnEmptyNameAndSendsAChangedOne() throws Exception {
        // The path is relative to the test run's working directory, and reading the server's own
        // data file keeps the editor's input equal to what the server serves.
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server/data/api/branch/pharmacist/query.json")), "UTF-8");
        com.google.gson.JsonObject list = new com.google.gson.Gson().fromJson(json, com.google.gson.JsonObject.class);
        BN_PharmacistDetailInfo first = new com.google.gson.Gson().fromJson(
                list.getAsJsonArray("list").get(0), BN_PharmacistDetailInfo.class);
        Bundle b = new Bundle();
        b.putBoolean("isEdit", true);
        b.putSerializable("BN_BranchPharmacistInfo", first);
        Activity a = Screens.open(FG_CreatePharmacistInfo.class, b);
        EditText name = (EditText) Screens.view(a, "cet_pharmacist_name");
        assertEquals("张药师", name.getText().toString());
        android.support.v4.app.Fragment editor = ((android.support.v4.app.FragmentActivity) a)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Save is pressed by calling onOptionsItemSelected with an item that carries only the
        // confirm_modify title.
        RoboMenuItem save = new RoboMenuItem();
        save.setTitle(a.getString(R.string.confirm_modify));

        name.setText("");
        // Reset so the toast read below can only come from this press.
        ShadowToast.reset();
        editor.onOptionsItemSelected(save);
        assertEquals("请输入药师姓名", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("pharmacist/updatePharmacist"));

        name.setText("张明");
        editor.onOptionsItemSelected(save);
        Screens.settle();
        StubServer.Request sent = StubServer.last("pharmacist/updatePharmacist");
        assertNotNull(sent);
        String params = java.net.URLDecoder.decode(sent.params(), "UTF-8");
        assertTrue(params, params.contains("张明"));
        // Besides the new name, p1 is expected among the decoded params.
        assertTrue(params, params.contains("p1"));
    }

    @Test
    public void aFailedUploadAfterTheEditorIsLeftDoesNotCrash() {
        Bundle b = new Bundle();
        b.putBoolean("isEdit", false);
        android.support.v4.app.FragmentManager fm = ((android.support.v4.app.FragmentActivity) Screens.open(
                FG_CreatePharmacistInfo.class, b)).getSupportFragmentManager();
        android.support.v4.app.Fragment editor = fm.findFragmentById(R.id.fl_container);
        // the picked file is gone, so the upload fails after the editor was left
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("photoPath", "/nowhere/certificate.jpg"));
        // Removing the fragment and then settling lets the failed upload report back after the
        // editor is gone; the test passes if nothing throws.
        fm.beginTransaction().remove(editor).commit();
        fm.executePendingTransactions();
        Screens.settle();
    }
}
