/*
 * Shows a grid of recoverable files for one folder and lets the user pick files to restore. The
 * folder index arrives as the "position" extra, or from saved state after recreation, and is
 * handed to both the grid adapter and the restore task. Tapping a cell toggles its grid index in
 * the static selectedPositions list and swaps its background. The restore button starts
 * RestoreFilesTask with that list, or shows a toast when nothing is selected.
 */
package tordatia.recoverdeletedfiles;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.FileGridAdapter;
import unnamed.RatePrefs;
import unnamed.RestoreFilesTask;

public class FilesActivity extends Activity implements View.OnClickListener {
    public GridView gridView;
    public TextView restoreButton;
    /**
     * Folder index given to the adapter and the restore task; -1 when the activity was started
     * without extras.
     */
    public int position;
    public LinearLayout backLayout;
    /**
     * Static, so every instance shares it, but onCreate replaces it with a new empty list, so
     * selections are not kept across recreation.
     */
    public static ArrayList<Integer> selectedPositions;


    public final void bindViews()
    {
        gridView = findViewById(R.id.gvRestoreImage);
        restoreButton= findViewById(R.id.tvRestore);
        restoreButton.setOnClickListener(this);
        backLayout= findViewById(R.id.llBackImages);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.llBackImages:

                onBackPressed();

                break;

            case R.id.tvRestore:
                if(selectedPositions.isEmpty())
                    Toast.makeText(getBaseContext(),"Please select images to restore !",Toast.LENGTH_LONG).show();

                else {

                    // Sets the "ActivateRate" flag; onResume passes the same key to
                    // RatePrefs.checkRatePrompt.
                    RatePrefs.putFlag("ActivateRate", true, getBaseContext());

                    new RestoreFilesTask(getBaseContext(),position,selectedPositions,FilesActivity.this).execute();



                }
                break;



            default:
                break;

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        selectedPositions=new ArrayList<Integer>();
        bindViews();


        gridView.setAdapter(new FileGridAdapter(this,position));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                if(selectedPositions.contains(position))
                {
                    // The cast selects remove(Object), which drops the value, instead of
                    // remove(int), which drops by index. For example, with [5, 2] and a tap on
                    // cell 2 the list becomes [5], while remove(2) would throw because the list
                    // size is only 2.
                    selectedPositions.remove((Integer)position);
                    view.setBackgroundResource(R.drawable.gridviewitem);
                }
                else
                {
                    selectedPositions.add(position);
                    view.setBackgroundResource(R.drawable.gridviewitemselected);
                }



            }
        });


        // A fresh launch reads the folder index from the intent; a recreation reads back the value
        // onSaveInstanceState stored.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();


            if(extras == null) {
                position= -1;
            } else {
                position= extras.getInt("position");
            }
        } else {
            position= (Integer) savedInstanceState.getSerializable("position");
        }


        // Built again now that position holds the folder index; the adapter set earlier received
        // the field's value from before this block ran.
        gridView.setAdapter(new FileGridAdapter(this,position));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("position", position);
    }

    @Override
    public void onResume() {
        super.onResume();

        RatePrefs.checkRatePrompt("ActivateRate",FilesActivity.this);
    }
}
