/*
 * Lists the current user's sub-users in a RecyclerView and lets the user open or remove them.
 * refresh fetches the list with getsubusers and replaces both subUserModels and the adapter. It
 * runs on every onResume, on swipe-to-refresh, on the "change" local broadcast and when a removal
 * result dialog is closed. A tap opens SubUserDetailsUrdu with the tapped SubUserModel, and a long
 * press lets the owner account remove an inactive sub-user after confirmation. The receiver is
 * registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.cyvilia.mandionline.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MyToast;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.SubUserAdapter;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.SubUserModel;
import com.cyvilia.mandionline.models.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubUsers extends AppCompatActivity {

    ApiInterface apiInterface;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * refresh replaces this list as a whole. The tap and long-press handlers index into the
     * current list, which matches the rows because list and adapter come from the same response.
     */
    List<SubUserModel> subUserModels = new ArrayList<>();
    Button back_button;
    TextView toolbar_title;
    /**
     * Both values come from default shared preferences with "" as fallback. Only an exact "urdu"
     * language value switches texts, and name is sent to getsubusers.
     */
    String name,language;
    User userdata;
    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, so a destroyed activity gets no more
        // "change" broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_users);
        // Any local broadcast with action "change" reloads the list through mMessageReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("change"));

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPrefs.getString("language", "");
        name = sharedPrefs.getString("name","");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        userdata =  ComFunc.GetUser(getApplicationContext());
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        back_button = (Button) findViewById(R.id.back_button);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));

        // Both handlers use the adapter position directly as an index into subUserModels.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The match is exact and case-sensitive. Both branches open SubUserDetailsUrdu,
                // the only sub-user details screen.
                if(language.equals("urdu"))
                {
                    SubUserModel user= subUserModels.get(position);
                    Intent intent = new Intent(SubUsers.this,SubUserDetailsUrdu.class);
                    intent.putExtra("user",user);
                    startActivity(intent);
                }
                else
                {
                    SubUserModel user= subUserModels.get(position);
                    Intent intent = new Intent(SubUsers.this,SubUserDetailsUrdu.class);
                    intent.putExtra("user",user);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, final int position) {
                // A long press does nothing unless the logged-in user is the owner account, the
                // same test SubUserDetailsUrdu uses to allow saving.
                if(userdata.getAUTHUSER().equals(userdata.getSBUSERNAME()))
                {
                    // Only sub-users whose USTATUS is not 1 can be removed. An active one gets an
                    // error toast instead, so the owner must first deactivate it on the details
                    // screen.
                    if(!subUserModels.get(position).getUSTATUS().equals(1)) {
                        new SweetAlertDialog(SubUsers.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("Remove User")
                                .setContentText("Are you sure you want to remove this user?")
                                .setConfirmText("YES")
                                .setCancelText("NO")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                        sDialog.setContentText("Please wait");
                                        sDialog.showCancelButton(false);
                                        // Sends the parent user and the sub-user name of the
                                        // long-pressed row, each passed through ComFunc.cov1.
                                        apiInterface.removeUser(ComFunc.cov1(subUserModels.get(position).getPUSER()),
                                                ComFunc.cov1(subUserModels.get(position).getUSERNAME())).enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(Call<String> call, Response<String> response) {
                                                // Removal counts as done only when the body is the
                                                // text "true" in any letter case. A null body or any
                                                // other text, such as "false", goes to
                                                // showRemoveError.
                                                if("true".equalsIgnoreCase(response.body()))
                                                {
                                                    sDialog.setTitleText("removed")
                                                            .setConfirmText("OK")
                                                            .setContentText(null)
                                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                @Override
                                                                public void onClick(SweetAlertDialog sDialog) {
                                                                   // Reloads so the removed row disappears, then closes
                                                                   // the dialog.
                                                                   refresh();
                                                                    sDialog.dismiss();
                                                                }
                                                            })
                                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                }else
                                                    {
                                                    showRemoveError(sDialog);
                                                    }
                                            }

                                            @Override
                                            public void onFailure(Call<String> call, Throwable t) {
                                                showRemoveError(sDialog);
                                            }
                                        });
                                    }
                                })
                                .show();
                    }else
                        {
                            if(language.equals("urdu")){
                                MyToast.error(getApplicationContext(),"اس صارف کی حیثیت بحال ہے اس صارف کو ختم نہیں کیا جاسکتا۔").show();
                            }
                            else
                                {
                                    MyToast.error(getApplicationContext(),"this user is currenly activated you can not remove this user").show();
                                }
                        }
                }
            }
        }));

        // Only the toolbar title is switched here; the removal dialog texts stay in English.
        if(language.equals("urdu")){
            toolbar_title.setText("صارفین");
        }

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does not load the list, so the first load happens here. Returning from the
        // details screen also reloads it.
        refresh();
    }

    /**
     * Created with the activity instance, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
    /**
     * Error state whose confirm also reloads, so after a failed removal the list shows the
     * server's current state.
     */
    private void showRemoveError(SweetAlertDialog sDialog) {
        sDialog.setTitleText("an error ")
                .setConfirmText("OK")
                .setContentText(null)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        refresh();
                        sDialog.dismiss();
                    }
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    public void refresh()
    {
        // The call is asynchronous, so the list, spinner and progress bar update only when a
        // callback runs.
        apiInterface.getsubusers(name,userdata.getSBUSERNAME()).enqueue(new Callback<List<SubUserModel>>() {
            @Override
            public void onResponse(Call<List<SubUserModel>> call, Response<List<SubUserModel>> response) {
                // The field is replaced before the adapter is built, so tap positions and shown
                // rows come from the same list.
                subUserModels = response.body();
                SubUserAdapter subUserAdapter = new SubUserAdapter(subUserModels,getApplicationContext());
                recyclerView.setAdapter(subUserAdapter);
                mSwipeRefreshLayout.setRefreshing(false);
                // The progress bar is hidden after the first response or failure, and this class
                // never shows it again.
                findViewById(R.id.pbar).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<SubUserModel>> call, Throwable t) {
                // On failure the previous list and adapter stay in place. Only the spinner and
                // progress bar are cleared and a toast is shown.
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.pbar).setVisibility(View.GONE);
                MyToast.error(getApplicationContext(),"an error").show();
            }
        });
    }
}
