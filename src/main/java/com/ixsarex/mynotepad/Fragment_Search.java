/*
 * Shows an auto-complete box filled with the file names in the notes folder. When one is picked,
 * it asks another app to view that file as plain text. The names are read once in onCreate, so
 * notes saved while this screen is open are not suggested until it is created again. The click
 * handler builds the file path again from the folder and the chosen name.
 */
package com.ixsarex.mynotepad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.io.File;

/**
 * Suggests the saved notes whose names match what is typed, and opens the chosen one the way
 * Fragment_Open's View does.
 */
public class Fragment_Search extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search);

        // list() is null when the folder is missing, which leaves no suggestions.
        String[] names = new File(Fragment_Open.DEFAULT_STORAGE_LOCATION).list();
        AutoCompleteTextView atv = (AutoCompleteTextView) findViewById(R.id.search_notes);
        atv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                names == null ? new String[0] : names));
        // getItemAtPosition reads from the adapter behind the drop-down, so the name matches the
        // row that was picked in the filtered list, not an index into names.
        atv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File fl = new File(Fragment_Open.DEFAULT_STORAGE_LOCATION,
                        (String) parent.getItemAtPosition(position));
                // setDataAndType sets both values at once, because setData alone clears the type
                // and setType alone clears the data.
                Intent generic = new Intent(Intent.ACTION_VIEW);
                generic.setDataAndType(Uri.fromFile(fl), "text/plain");
                // When no installed app can view text, the pick does nothing and this screen stays
                // open.
                try {
                    startActivity(generic);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });
    }
}
