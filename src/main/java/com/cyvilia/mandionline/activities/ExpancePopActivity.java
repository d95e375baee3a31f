package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.EditExpenceAdapter;
import com.cyvilia.mandionline.models.ExpenceModel;

import java.util.ArrayList;

/**
 * Expense picker for a bill. The caller passes the expense types ("list": the sell/expense-type
 * list, or the expenses chosen last time) and starts it for a result. Each type gets an amount
 * field; "Add" returns RESULT_OK with the types whose amount is not 0 as the "data" extra
 * (ArrayList of ExpenceModel). Close returns nothing.
 */
public class ExpancePopActivity extends AppCompatActivity {
    RecyclerView expList;
    Button btnAddExp, btnclose;
    TextView toolbar_title;
    ArrayList<ExpenceModel> expenceList;
    EditExpenceAdapter editExpenceAdapter;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expance_pop);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        expenceList = (ArrayList<ExpenceModel>) getIntent().getSerializableExtra("list");

        expList = (RecyclerView) findViewById(R.id.expList);
        btnAddExp = (Button) findViewById(R.id.btnAddExp);
        btnclose = (Button) findViewById(R.id.btnclose);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        if (language.equals("urdu")) {
            toolbar_title.setText("اخراجات");
            btnAddExp.setText("شامل کریں");
            btnclose.setText("بند کریں");
        } else {
            toolbar_title.setText("Expenses");
            btnAddExp.setText("Add");
            btnclose.setText("Close");
        }

        expList.setHasFixedSize(true);
        expList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter writes each typed amount straight into its ExpenceModel.
        editExpenceAdapter = new EditExpenceAdapter(expenceList, this);
        expList.setAdapter(editExpenceAdapter);

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnAddExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<ExpenceModel> added = new ArrayList<>();
                for (int i = 0; i < expenceList.size(); i++) {
                    if (expenceList.get(i).getEXPENCE() != 0) {
                        added.add(expenceList.get(i));
                    }
                }
                Intent data = new Intent();
                data.putExtra("data", added);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
