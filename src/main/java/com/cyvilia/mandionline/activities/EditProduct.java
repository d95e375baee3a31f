package com.cyvilia.mandionline.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.fragmnents.EditPrice;

/**
 * Edits one of the seller's own trades, passed as the Serializable "product" extra. It hosts the
 * edit steps in main_layout (EditPrice, then EditPictures) and holds the new price terms behind
 * the accessors those steps call; EditPictures sends everything through sell/edit.
 */
public class EditProduct extends AppCompatActivity {
    Product product;
    int SelectedSellOn;
    float SelectedCashPrice;
    int SelectedDueDays;
    float SelectedDuePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        product = (Product) getIntent().getSerializableExtra("product");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_layout, new EditPrice(), "sol");
        transaction.commit();
    }

    public Product getProduct() {
        return product;
    }

    public int getSelectedSellOn() {
        return SelectedSellOn;
    }

    public void setSelectedSellOn(int selectedSellOn) {
        SelectedSellOn = selectedSellOn;
    }

    public float getSelectedCashPrice() {
        return SelectedCashPrice;
    }

    public void setSelectedCashPrice(float selectedCashPrice) {
        SelectedCashPrice = selectedCashPrice;
    }

    public int getSelectedDueDays() {
        return SelectedDueDays;
    }

    public void setSelectedDueDays(int selectedDueDays) {
        SelectedDueDays = selectedDueDays;
    }

    public float getSelectedDuePrice() {
        return SelectedDuePrice;
    }

    public void setSelectedDuePrice(float selectedDuePrice) {
        SelectedDuePrice = selectedDuePrice;
    }
}
