/*
 * Shows one notification passed in the launching Intent under "noti", in Urdu or English according
 * to the saved language. onCreate decides from the notification's TYPE, BUYING, SELLING and ATYPE
 * values what the Proceed button does, or hides it. For TYPE 0 the button fetches a single sell or
 * buy history record and opens its details screen with the extras "product", "history" and
 * "parent" set to 1. For any other TYPE it fetches a single offer by trade id and side id and
 * opens BidDetails. Every request is sent only when the button is tapped, and its result arrives
 * through a Retrofit callback.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;
import com.cyvilia.mandionline.models.User;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetails extends AppCompatActivity {
    LinearLayout layout_top;
    TextView txtDetailHeader, txtDetailMessage;
    Button btnBack, btnProceed;
    /**
     * user holds the "name" preference and is sent with both history requests to identify the
     * requester.
     */
    String language, user;
    NotifiactionData noti;
    ApiInterface apiInterface;
    /**
     * data_id is the trade id and data_id1 is the selling or buying id chosen by ATYPE. They are
     * fields because the click listener reads them later.
     */
    int data_id = 0;
    int data_id1 = 0;
    User userdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        layout_top = findViewById(R.id.layout_top);
        txtDetailHeader = findViewById(R.id.txtDetailsHeader);
        txtDetailMessage = findViewById(R.id.txtDetailsMessage);
        btnBack = findViewById(R.id.back_button_notifications_details);
        btnProceed = findViewById(R.id.btnProceed);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        userdata = ComFunc.GetUser(getApplicationContext());
        // A TextView must be in the selected state for marquee ellipsizing to animate, if the
        // layout uses that setting.
        txtDetailHeader.setSelected(true);
        // Both branches read the same "noti" extra. The Urdu branch shows the U-prefixed header
        // and message, and the other branch shows the plain ones.
        if (language.equals("urdu")) {
            noti = (NotifiactionData) getIntent().getSerializableExtra("noti");
            txtDetailHeader.setText(noti.getUHEADER());
            txtDetailMessage.setText(noti.getUMESSAGE());
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            btnProceed.setText("آگے بڑھیں");
        } else {
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
            noti = (NotifiactionData) getIntent().getSerializableExtra("noti");
            txtDetailHeader.setText(noti.getHEADER());
            txtDetailMessage.setText(noti.getMESSAGE());
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the stored user info from the user's PUSER and SBUSERNAME before
                // leaving, so screens that read ComFunc.GetUser, such as the badge counts, can get
                // updated values.
                ComFunc.updateUserInfo(getApplicationContext(),userdata.getPUSER(),userdata.getSBUSERNAME());
                onBackPressed();
            }
        });
        // Dispatch example: TYPE 0, BUYING 12 and ATYPE 0 fetch sell history 12. TYPE 0, BUYING 12
        // and ATYPE 1 fetch buy history 12. TYPE 0, BUYING 0 and SELLING 7 fetch sell history 7.
        // TYPE 0 with both values at 0 hides the button. Any non-zero TYPE takes the offer path.
        if (noti.getTYPE() == 0) {
            // BUYING is checked before SELLING, so when both are positive the BUYING id is used
            // and ATYPE picks the side.
            if (noti.getBUYING() > 0) {
                if (noti.getATYPE() == 0) {
                    //SELL
                    btnProceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retrofit on Android delivers enqueue callbacks on the main thread,
                            // so starting an activity from onResponse is allowed.
                            apiInterface.getSingleSellHistory(noti.getBUYING(), user).enqueue(new Callback<SellHistoryModelSingle>() {
                                @Override
                                public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                    Intent intent;
                                    if (language.equals("urdu")) {
                                        intent = new Intent(getApplicationContext(), SellHistroyDetails.class);

                                    } else {
                                        intent = new Intent(getApplicationContext(), SellHistroyDetails.class);

                                    }
                                    // An unsuccessful HTTP response gives a null body. In that
                                    // case the method returns without opening anything or telling
                                    // the user.
                                    if (response.body() == null) return;
                                    intent.putExtra("product", response.body().getProduct());
                                    intent.putExtra("history", response.body().getBuying());
                                    intent.putExtra("parent",1);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                    // Network or conversion failures show the exception's text in
                                    // a short toast.
                                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    });
                } else {
                    //BUY
                    btnProceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Buy history opens MyOrderDetailsUrdu or MyOrderDetails, depending on
                            // the saved language.
                            apiInterface.getSingleBuyHistory(noti.getBUYING(), user).enqueue(new Callback<BuyHistoryModelSingle>() {
                                @Override
                                public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                                    Intent intent;
                                    if (language.equals("urdu")) {
                                        intent = new Intent(getApplicationContext(), MyOrderDetailsUrdu.class);

                                    } else {
                                        intent = new Intent(getApplicationContext(), MyOrderDetails.class);

                                    }
                                    if (response.body() == null) return;
                                    intent.putExtra("product", response.body().getProduct());
                                    intent.putExtra("history", response.body().getBuying());
                                    intent.putExtra("parent",1);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {
                                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            } else if (noti.getSELLING() > 0) {
                //SELL
                btnProceed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This path is used only when BUYING is not positive and always opens
                        // SellHistroyDetails, with the same extras as the other history paths.
                        apiInterface.getSingleSellHistory(noti.getSELLING(), user).enqueue(new Callback<SellHistoryModelSingle>() {
                            @Override
                            public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                if (response.body() == null) return;
                                Intent intent = new Intent(getApplicationContext(), SellHistroyDetails.class);
                                intent.putExtra("product", response.body().getProduct());
                                intent.putExtra("history", response.body().getBuying());
                                intent.putExtra("parent",1);
                                startActivity(intent);                            }

                            @Override
                            public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
            } else {
                btnProceed.setVisibility(View.GONE);
            }

        } else {
            // The offer path needs both the trade id and a side id. ATYPE 0 takes SELLING, and any
            // other ATYPE takes BUYING.
            data_id = noti.getTRADEID();
            if (noti.getATYPE() == 0) {
                data_id1 = noti.getSELLING();
            } else {
                data_id1 = noti.getBUYING();
            }
            // Example: ATYPE 1 with BUYING 0 gives data_id1 = 0, so the button is hidden instead
            // of sending a request with id 0.
            if(data_id1==0){
                btnProceed.setVisibility(View.GONE);
            }else {
                btnProceed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        apiInterface.getSingleOffer(data_id, data_id1).enqueue(new Callback<ProductSellModel>() {
                            @Override
                            public void onResponse(Call<ProductSellModel> call, Response<ProductSellModel> response) {
                                ProductSellModel singleBid = response.body();
                                // Returns silently for a null body or a missing or empty quote
                                // list. Only the first quote is used after that.
                                if (singleBid == null || singleBid.getQUOTES() == null || singleBid.getQUOTES().isEmpty()) return;
                                Intent intent = new Intent(getApplicationContext(), BidDetails.class);
                                // The "product" extra is whatever ComFunc.getqtop builds from the
                                // offer model and its first quote, and "bid" is that quote's ID.
                                intent.putExtra("product", ComFunc.getqtop(singleBid, singleBid.getQUOTES().get(0)));
                                intent.putExtra("bid", singleBid.getQUOTES().get(0).getID());
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Call<ProductSellModel> call, Throwable t) {
                                // Every failure of this request, whatever its cause, is reported
                                // with the same localized error toast. Here the language check
                                // ignores case.
                                if (language.equalsIgnoreCase("urdu")) {
                                    Toasty.error(getApplicationContext(), "تجارت خرید یا ا\u0653فر کی معیاد ختم ہو چکی ہے").show();

                                } else {
                                    Toasty.error(getApplicationContext(), "Buying Trade or offer is expired").show();

                                }
                            }
                        });
                    }
                });
            }
        }
    }
}
