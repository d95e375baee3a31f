/*
 * Hosts a multi-step sell form: it picks the Urdu or default layout and first fragment from the
 * saved language, places that fragment in the main container, and keeps the seller's choices, such
 * as category, type, size, prices and due terms, in fields behind plain getters and setters.
 * onCreate binds the views and then calls init, which styles the screen, asks for storage
 * permission on Android 6 and later, seeds three choice objects and commits the fragment. The
 * permission answer comes back through onRequestPermissionsResult under request code 2.
 */
package com.cyvilia.mandionline.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.fragmnents.SellFirestPage;
import com.cyvilia.mandionline.fragmnents.SellFirestPageUrdu;
import com.cyvilia.mandionline.models.CategoryModel;
import com.cyvilia.mandionline.models.CityModel;
import com.cyvilia.mandionline.models.CountryModel;
import com.cyvilia.mandionline.models.MainCategoryModel;
import com.cyvilia.mandionline.models.PakingModel;
import com.cyvilia.mandionline.models.RemarksModel;
import com.cyvilia.mandionline.models.SizeModel;
import com.cyvilia.mandionline.models.SubCategoryModel;
import com.cyvilia.mandionline.models.TradeMarkModel;
import com.cyvilia.mandionline.models.TypeModel;

public class SellActivity extends AppCompatActivity {
    Button btnback;
    ScrollView mainLayout;
    LinearLayout layout_top;
    FragmentTransaction transaction;
    String language;
    /**
     * Default first page; init swaps in the Urdu version before the transaction commits when the
     * language is "urdu".
     */
    Fragment fragment = new SellFirestPage();
    FragmentManager manager = getSupportFragmentManager();
    /**
     * Only this field and the three seeded in init start non-null; every other choice getter
     * returns null until its setter has been called.
     */
    CategoryModel selectedCategory = new CategoryModel();
    MainCategoryModel SelectedmainCategoryModel;
    SubCategoryModel SelectedSubCategoryModel;
    Integer ratetype;
    TypeModel SelectedTypeModel;
    SizeModel SelectedSizeModel;
    TradeMarkModel SelectedTrademarkModel;
    RemarksModel SelectedRemarksModel;
    CountryModel SelectedCountryModel;
    String SelectedYearModel;
    CityModel SelectedCityModel;
    PakingModel SelectedPakingModel;
    String SelectedUnitModel;
    Integer SelectedMinimunOrderQty;
    Float SelectedTotalWeightAndPaking,SelectedCashPrice,SelectedDuePrice;
    Integer SelectedDueDays;
    Integer SelectedSellOn;
    TextView txtMarquee;
    TextView toolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unset language reads as the empty string and so gets the default layout and fragment.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = pref.getString("language", "");
        if(language.equals("urdu")){
            setContentView(R.layout.activity_sell_urdu);
        }else{
            setContentView(R.layout.activity_sell);

        }
        // The same view IDs are looked up whichever layout was inflated.
        mainLayout=(ScrollView) findViewById(R.id.mainLayout);
        layout_top=(LinearLayout)findViewById(R.id.layout_top);
        btnback=(Button)findViewById(R.id.back_button_sellactivity);
        txtMarquee=(TextView)findViewById(R.id.marquee);
        toolbarTitle=(TextView)findViewById(R.id.toolbar_title);
        // A TextView marquee scrolls only while the view is selected.
        txtMarquee.setSelected(true);
        btnback.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the base back handling directly, which this class does not
                        // override, so it matches the system back key; unlike goback it leaves
                        // earlier screens on the stack.
                        SellActivity.super.onBackPressed();
                    }
                }
        );
        init();
    }
    public void init(){
        // The Urdu branch also sets the toolbar title and the first fragment; the default branch
        // changes only the two background colors and keeps the layout's own title.
        if(language.equals("urdu")){
            mainLayout.setBackgroundColor(Color.parseColor("#EF5350"));
            toolbarTitle.setText("فروخت");
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            this.fragment = new SellFirestPageUrdu();
        }else{
            mainLayout.setBackgroundColor(Color.parseColor("#4CAF50"));
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        }
        // Asked before the form is shown, but the fragment is committed whatever the answer turns
        // out to be.
        checkPerm();
        // Seeded with empty objects so these three getters return non-null before any setter runs.
        SelectedTrademarkModel=new TradeMarkModel();
        SelectedRemarksModel=new RemarksModel();
        SelectedSizeModel=new SizeModel();
        transaction = manager.beginTransaction();
        // Replace removes any fragment already in main_layout; the tag "sol" lets it be looked up
        // by tag later.
        transaction.replace(R.id.main_layout, this.fragment, "sol");
        transaction.commit();

    }

    public CategoryModel getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(CategoryModel selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public MainCategoryModel getSelectedmainCategoryModel() {
        return SelectedmainCategoryModel;
    }

    public void setSelectedmainCategoryModel(MainCategoryModel selectedmainCategoryModel) {
        SelectedmainCategoryModel = selectedmainCategoryModel;
    }

    public SubCategoryModel getSelectedSubCategoryModel() {
        return SelectedSubCategoryModel;
    }

    public void setSelectedSubCategoryModel(SubCategoryModel selectedSubCategoryModel) {
        SelectedSubCategoryModel = selectedSubCategoryModel;
    }

    public Integer getRatetype() {
        return ratetype;
    }

    public void setRatetype(Integer ratetype) {
        this.ratetype = ratetype;
    }

    public TypeModel getSelectedTypeModel() {
        return SelectedTypeModel;
    }

    public void setSelectedTypeModel(TypeModel selectedTypeModel) {
        SelectedTypeModel = selectedTypeModel;
    }

    public SizeModel getSelectedSizeModel() {
        return SelectedSizeModel;
    }

    public void setSelectedSizeModel(SizeModel selectedSizeModel) {
        SelectedSizeModel = selectedSizeModel;
    }

    public TradeMarkModel getSelectedTrademarkModel() {
        return SelectedTrademarkModel;
    }

    public void setSelectedTrademarkModel(TradeMarkModel selectedTrademarkModel) {
        SelectedTrademarkModel = selectedTrademarkModel;
    }

    public Button getBtnback() {
        return btnback;
    }

    public void setBtnback(Button btnback) {
        this.btnback = btnback;
    }

    public RemarksModel getSelectedRemarksModel() {
        return SelectedRemarksModel;
    }

    public void setSelectedRemarksModel(RemarksModel selectedRemarksModel) {
        SelectedRemarksModel = selectedRemarksModel;
    }

    public CountryModel getSelectedCountryModel() {
        return SelectedCountryModel;
    }

    public void setSelectedCountryModel(CountryModel selectedCountryModel) {
        SelectedCountryModel = selectedCountryModel;
    }

    public String getSelectedYearModel() {
        return SelectedYearModel;
    }

    public void setSelectedYearModel(String selectedYearModel) {
        SelectedYearModel = selectedYearModel;
    }

    public CityModel getSelectedCityModel() {
        return SelectedCityModel;
    }

    public void setSelectedCityModel(CityModel selectedCityModel) {
        SelectedCityModel = selectedCityModel;
    }

    public PakingModel getSelectedPakingModel() {
        return SelectedPakingModel;
    }

    public void setSelectedPakingModel(PakingModel selectedPakingModel) {
        SelectedPakingModel = selectedPakingModel;
    }

    public String getSelectedUnitModel() {
        return SelectedUnitModel;
    }

    public void setSelectedUnitModel(String selectedUnitModel) {
        SelectedUnitModel = selectedUnitModel;
    }

    public Integer getSelectedMinimunOrderQty() {
        return SelectedMinimunOrderQty;
    }

    public void setSelectedMinimunOrderQty(Integer selectedMinimunOrderQty) {
        SelectedMinimunOrderQty = selectedMinimunOrderQty;
    }

    public Float getSelectedTotalWeightAndPaking() {
        return SelectedTotalWeightAndPaking;
    }

    public void setSelectedTotalWeightAndPaking(Float selectedTotalWeightAndPaking) {
        SelectedTotalWeightAndPaking = selectedTotalWeightAndPaking;
    }

    public Float getSelectedCashPrice() {
        return SelectedCashPrice;
    }

    public void setSelectedCashPrice(Float selectedCashPrice) {
        SelectedCashPrice = selectedCashPrice;
    }

    public Float getSelectedDuePrice() {
        return SelectedDuePrice;
    }

    public void setSelectedDuePrice(Float selectedDuePrice) {
        SelectedDuePrice = selectedDuePrice;
    }

    public Integer getSelectedDueDays() {
        return SelectedDueDays;
    }

    public void setSelectedDueDays(Integer selectedDueDays) {
        SelectedDueDays = selectedDueDays;
    }

    public Integer getSelectedSellOn() {
        return SelectedSellOn;
    }

    public void setSelectedSellOn(Integer selectedSellOn) {
        SelectedSellOn = selectedSellOn;
    }

    /**
     * Restarts the product list as the root of a new task, clearing this activity and the rest of
     * the back stack.
     */
    public void goback(){
        Intent intent=new Intent(SellActivity.this,ProductListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Runtime requests exist only from API 23; below that the install-time grant applies, so
     * nothing is asked. Request code 2 is the one handled in onRequestPermissionsResult.
     */
    public void checkPerm(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(! (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==PackageManager.PERMISSION_GRANTED )){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 2, sent by checkPerm, is handled; any other code passes through with no
        // effect.
        switch (requestCode) {


            case 2:
                // an interrupted request delivers no results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.getApplicationContext(), "Storage permission granted", Toast.LENGTH_LONG).show();


                } else {

                    // A denial only shows this message; the sell form stays open.
                    Toast.makeText(this.getApplicationContext(), "Storage permission not granted you are unable to post Sell", Toast.LENGTH_LONG).show();

                }
                break;
        }


    }
}
