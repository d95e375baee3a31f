/*
 * Shows one sub-user's permissions as a screen of switches and lets the owner account edit and
 * save them. onCreate reads the SubUserModel passed as the "user" extra and ticks each switch
 * whose name is in its permission list. It hides the sell-side or buy-side rows according to the
 * current user's CTYPE, then wires the status switch and the save button. Three recursive walkers
 * share the scrollView hierarchy: setCheckable and setNOTCheckable change clickability and text
 * colour, and getGranted fills the shared perms list. btnSave sends that list with the Status
 * field through updateperm after a confirmation dialog.
 */
package com.cyvilia.mandionline.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.SubUserModel;
import com.cyvilia.mandionline.models.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubUserDetailsUrdu extends AppCompatActivity {
    /**
     * Each switch stands for one permission, and a permission's name is the switch's resource
     * entry name; ledger maps to "accounts" through R.id.accounts.
     */
    Switch sellingdeals,buyingdeals,address,bank,fav,tradesale,tradebuy,buyingquotes
            ,sellingquotes,ledger,cheques,cashcreditratevisibilty,messages,changeprice,tradeclose,status;
    Button btnSave;
    ApiInterface apiInterface;
    Button back_button;
    SubUserModel subUser;

    /**
     * Active flag sent with the save, 1 or 0. Only the status switch listener sets it, so it stays
     * 0 until that listener runs.
     */
    int Status;

    /**
     * Names collected by getGranted for the current save. It is cleared before each collection so
     * a second save does not repeat entries.
     */
    List<String> perms = new ArrayList<>();
    User userdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_user_details_urdu);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // onCreate reads this object's status and permission list, so the caller must supply the
        // "user" extra.
        subUser = (SubUserModel) getIntent().getSerializableExtra("user");
        buyingquotes = (Switch) findViewById(R.id.buyingquotes);
        sellingquotes = (Switch) findViewById(R.id.sellingquotes);
        tradebuy = (Switch) findViewById(R.id.tradebuy);
        tradesale = (Switch) findViewById(R.id.tradesale);
        ledger = (Switch) findViewById(R.id.accounts);
        address = (Switch) findViewById(R.id.address);
        bank = (Switch) findViewById(R.id.bank);
        btnSave = (Button) findViewById(R.id.btnSave);
        buyingdeals = (Switch) findViewById(R.id.buyingdeals);
        fav = (Switch) findViewById(R.id.fav);
        cheques = (Switch) findViewById(R.id.cheques);
        messages = (Switch) findViewById(R.id.messages);
        cashcreditratevisibilty = (Switch) findViewById(R.id.cashcreditratevisibilty);
        tradeclose = (Switch) findViewById(R.id.tradeclose);
        sellingdeals = (Switch) findViewById(R.id.sellingdeals);
        changeprice = (Switch) findViewById(R.id.changeprice);
        status = (Switch) findViewById(R.id.status);
        userdata =  ComFunc.GetUser(getApplicationContext());
        // The status switch is live only when the logged-in user is the owner account (AUTHUSER
        // equals SBUSERNAME). Otherwise it is made unclickable and btnSave is hidden, so a
        // sub-user can view this screen but cannot save.
        if(userdata.getAUTHUSER().equals(userdata.getSBUSERNAME()))
        {
            // The listener is attached before the status is set below. For an active sub-user, the
            // later setChecked(true) fires it, which makes the permission switches clickable, sets
            // Status to 1 and shows its toast.
            status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        setCheckable(getApplicationContext(),findViewById(R.id.scrollView));
                        Status = 1;
                        Toast.makeText(getApplicationContext(),"رکن کی حیثیت بحال",Toast.LENGTH_LONG).show();
                    }else
                    {
                        // Disabling greys and locks every permission switch but leaves the status
                        // switch clickable, so the owner can turn it back on.
                        setNOTCheckable(getApplicationContext(),findViewById(R.id.scrollView));
                        Toast.makeText(getApplicationContext(),"رکن کی حیثیت منقطع",Toast.LENGTH_LONG).show();
                        Status= 0;
                    }
                }
            });
        }
        else
        {
            status.setClickable(false);
            btnSave.setVisibility(View.GONE);
        }

        // CTYPE 1 hides the selling side: headers s1 to s3 and the row two levels above each
        // selling switch. CTYPE 2 hides the buying side the same way, and any other value shows
        // both.
        if(userdata.getCTYPE() == 1){
            findViewById(R.id.s1).setVisibility(View.GONE);
            findViewById(R.id.s2).setVisibility(View.GONE);
            findViewById(R.id.s3).setVisibility(View.GONE);
            ((View) ((View)sellingdeals.getParent()).getParent()).setVisibility(View.GONE);
            ((View) ((View)tradesale.getParent()).getParent()).setVisibility(View.GONE);
            ((View) ((View)sellingquotes.getParent()).getParent()).setVisibility(View.GONE);
        }else if(userdata.getCTYPE() == 2){
            findViewById(R.id.b1).setVisibility(View.GONE);
            findViewById(R.id.b2).setVisibility(View.GONE);
            findViewById(R.id.b3).setVisibility(View.GONE);
            ((View) ((View)buyingdeals.getParent()).getParent()).setVisibility(View.GONE);
            ((View) ((View)tradebuy.getParent()).getParent()).setVisibility(View.GONE);
            ((View) ((View)buyingquotes.getParent()).getParent()).setVisibility(View.GONE);
        }

        // USTATUS is compared with equals(1), so only the value 1 ticks the switch. With the
        // owner's listener attached, this also sets Status to 1.
        if(subUser.getUSTATUS().equals(1))
            status.setChecked(true);

        back_button = (Button) findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Each listed name ticks the switch with the same entry name; for example
        // ["accounts","fav"] ticks ledger and fav. Names that match no switch are ignored.
        List<String> sub = subUser.getPERMISSION();
        if(sub.contains("buyingquotes"))
            buyingquotes.setChecked(true);
        if(sub.contains("sellingquotes"))
            sellingquotes.setChecked(true);
        if(sub.contains("tradebuy"))
            tradebuy.setChecked(true);
        if(sub.contains("tradesale"))
            tradesale.setChecked(true);
        if(sub.contains("accounts"))
            ledger.setChecked(true);
        if(sub.contains("address"))
            address.setChecked(true);
        if(sub.contains("bank"))
            bank.setChecked(true);
        if(sub.contains("fav"))
            fav.setChecked(true);
        if(sub.contains("buyingdeals"))
            buyingdeals.setChecked(true);
        if(sub.contains("sellingdeals"))
            sellingdeals.setChecked(true);
        if(sub.contains("messages"))
            messages.setChecked(true);
        if(sub.contains("cashcreditratevisibilty"))
            cashcreditratevisibilty.setChecked(true);
        if(sub.contains("tradeclose"))
            tradeclose.setChecked(true);
        if(sub.contains("changeprice"))
            changeprice.setChecked(true);
        if(sub.contains("cheques"))
            cheques.setChecked(true);


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // perms is a field, so it is emptied first. The walk then refills it in view-tree
                // order; with buyingquotes and accounts ticked, the joined value holds those two
                // names separated by a comma.
                perms.clear();
                // Hidden rows are GONE but remain children in the tree, so a ticked switch in a
                // hidden row is still collected.
                getGranted(getApplicationContext(), findViewById(R.id.scrollView));
                Log.d("perms", TextUtils.join(",",perms));
                new SweetAlertDialog(SubUserDetailsUrdu.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("صارف کے اختیارات")
                        .setContentText("کیا آپ تبدیلیوں کو محفوظ  کرنا چاہتے ہیں؟")
                        .setConfirmText("جی ہاں")
                        .setCancelText("جی نہیں")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                // The same dialog is reused. It shows progress and drops its
                                // cancel button while the request runs, and the callbacks then
                                // turn it into a success or error state.
                                sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                sDialog.setContentText("برائے مہربانی انتظار کریں");
                                sDialog.showCancelButton(false);
                                // Sends the parent user, the sub-user name and the comma-joined
                                // permissions, each passed through ComFunc.cov1, plus the Status
                                // integer.
                                apiInterface.updateperm(ComFunc.cov1(subUser.getPUSER()),
                                        ComFunc.cov1(subUser.getUSERNAME()),
                                        ComFunc.cov1(TextUtils.join(",",perms)),
                                        Status).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        // Only the HTTP status decides success here; the response
                                        // body is not read.
                                        if (!response.isSuccessful()) {
                                            showSaveError(sDialog);
                                            return;
                                        }
                                        sDialog.setTitleText("درخواست بھیج دی گئی ہے")
                                                .setConfirmText("ٹھیک ہے")
                                                .setContentText(null)


                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        // The dialog is dismissed first, then onBackPressed
                                                        // closes this screen and returns to the previous
                                                        // one.
                                                        sDialog.dismiss();
                                                        onBackPressed();
                                                    }
                                                })
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        showSaveError(sDialog);
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
        }

    /**
     * Recursively re-enables the tree: switches become clickable, and text views other than
     * txtStatus turn dark blue. Switch is tested before TextView because a Switch is also a
     * TextView; swapping the order would recolour switches instead of making them clickable.
     */
    private void setCheckable(Context mContext, View v) {
        try{
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setCheckable(mContext, child);
            }
        } else if (v instanceof Switch) {
            Switch t = (Switch) v;
            t.setClickable(true);
        } else if (v instanceof TextView) {
            if(v.getId() != R.id.txtStatus)
                ((TextView) v).setTextColor(getColor(R.color.dark_blue));
        } else if (v instanceof Button) {

        }
        }catch (Exception e){}
    }
    /**
     * Mirror of setCheckable. It locks every switch except status and greys text other than
     * txtStatus, so the owner can still reactivate the sub-user.
     */
    private void setNOTCheckable(Context mContext, View v) {
        try{
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setNOTCheckable(mContext, child);
            }
        } else if (v instanceof Switch) {
            if(v.getId() != R.id.status) {
                Switch t = (Switch) v;
                t.setClickable(false);
            }
        } else if (v instanceof TextView) {
            if(v.getId() != R.id.txtStatus)
                ((TextView) v).setTextColor(getColor(R.color.disablecolor));
        }  else if (v instanceof Button) {

        }
    }catch (Exception e){}
    }

    /**
     * Turns the in-progress dialog into an error state. The confirm listener is set to null so the
     * listener that started the update is no longer attached.
     */
    private void showSaveError(SweetAlertDialog sDialog) {
        sDialog.setTitleText("محفوظ نہیں ہو سکا")
                .setConfirmText("ٹھیک ہے")
                .setContentText(null)
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Depth-first walk that appends to perms the resource entry name of each ticked switch other
     * than status. Visibility is not checked.
     */
    private void getGranted(Context mContext, View v) {
        try{
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                getGranted(mContext, child);
            }
        } else if (v instanceof Switch) {
            Switch t = (Switch) v;
            if(t.isChecked() && v.getId() != R.id.status) {
                // permission names are the switches' resource entry names
                String resourceName = this.getResources().getResourceEntryName(v.getId());
                perms.add(resourceName);
            }
        } else if (v instanceof EditText) {

        }
        else if (v instanceof Button) {

        }
        }catch (Exception e){}
    }

}
