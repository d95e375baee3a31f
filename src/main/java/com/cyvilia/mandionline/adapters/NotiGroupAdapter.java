/*
 * Shows notification groups as one expandable row per deal, each holding a nested list of its
 * notifications, followed by a loading footer that pages in more groups. Binding the footer
 * requests the next page of sell notifications for the stored user name. The response is appended
 * to the shared list and the whole adapter is refreshed, which rebinds the footer and may start
 * the next request. isloading limits paging to one request at a time, and isended stops it after
 * an empty page. Selected records the single row shown expanded when rows are rebound.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.models.NotiGroupModel;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotiGroupAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<NotiGroupModel> notiDataList;
    Context context;
    /**
     * Position of the group to show expanded when bound; -1 means none.
     */
    Integer Selected = -1;
    int parent ;
    /**
     * One pool shared by every nested list, so notification rows can be reused across groups.
     */
    RecyclerView.RecycledViewPool viewPool ;
    ApiInterface apiInterface;
    String name;
    /**
     * Set while a page request is in flight, so footer rebinds do not start a second one.
     */
    boolean isloading = false;
    /**
     * Last page number requested; it starts at 1, so the first footer bind asks for page 2.
     */
    int pageNo = 1;
    /**
     * Set once a page comes back empty; the footer then shows the end text and stops requesting.
     */
    boolean isended = false;
    /**
     * Replaced on every item bind, so it refers to the most recently bound group's nested adapter.
     */
    NotificationAdapter mAdapter;
    NotifiactionData notifiactionData;
    String language;
    RecyclerView recyclerView;
    private static final int TYPE_LOADING = 3;
    private static final int TYPE_ITEM = 1;
    ProgressBar progressBar;
    public NotiGroupAdapter(
            List<NotiGroupModel> notiDataList, Context context, int parent) {
        this.notiDataList = notiDataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        viewPool = new RecyclerView.RecycledViewPool();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        name = prefs.getString("name", "");
        language = prefs.getString("language", "");
        // Read once here, so later preference changes are not seen by this adapter.
        this.parent = parent;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.noti_group_layout, parent, false);

            MyViewHolder holder = new MyViewHolder(view);
            // Attaches the shared pool before any child adapter is set.
            holder.recyclerView.setRecycledViewPool(viewPool);

            return holder;
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);

            return new VHloading(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Rows are kept out of recycling, so each holder stays tied to the position it was bound
        // for.
        holder.setIsRecyclable(false);
        if(holder instanceof MyViewHolder) {
            if(language.equals("urdu")) {

                ((MyViewHolder) holder).txtDealNo.setText("ڈیل نمبر " + notiDataList.get(position).getBUYING());
            }
            else
            {
                ((MyViewHolder) holder).txtDealNo.setText("Deal No " + notiDataList.get(position).getBUYING());


            }
            // The remembered selection is restored without animation, so a rebind after a page
            // load does not replay the expand.
            if (position == Selected) {
                ((MyViewHolder) holder).eView.expand(false);
            } else {
                ((MyViewHolder) holder).eView.collapse(false);
            }
        notiDataList.get(position).getNOTIFICATIONS();
        ((MyViewHolder) holder).recyclerView.setHasFixedSize(true);
            // A nested list is set up with its own layout manager and a NotificationAdapter over
            // this group's notifications.
            LinearLayoutManager LLM = new LinearLayoutManager(context);
            ((MyViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((MyViewHolder) holder).recyclerView.setLayoutManager(LLM);
            ((MyViewHolder) holder).recyclerView.addItemDecoration(new SimpleItemDecorator(0));
            ((MyViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new NotificationAdapter(notiDataList.get(position).getNOTIFICATIONS(), context);
            ((MyViewHolder) holder).recyclerView.setAdapter(mAdapter);
            ((MyViewHolder) holder).View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping toggles with animation and updates Selected; collapsing clears it to
                    // -1, and expanding makes this the remembered row.
                    if (((MyViewHolder) holder).eView.isExpanded()) {

                        ((MyViewHolder) holder).eView.collapse(true);
                        Selected = -1;
                    } else {
                        ((MyViewHolder) holder).eView.expand(true);

                        Selected = position;

                    }


                }
            });
        }
        else
        if(holder instanceof VHloading) {

            // An ended list shows the end text and hides the loading animation instead of
            // fetching.
            if (isended) {
                VHloading Vh = (VHloading) holder;
                Vh.txtLoading.setText("List Ended");

                Vh.loading.setVisibility(View.GONE);
            } else if (!isloading) {


                // The flag and page number are set before the request is queued, so a rebind of
                // the footer while waiting sees isloading and returns.
                isloading = true;

                pageNo++;


                retrofit2.Call<List<NotiGroupModel>> mServiceCall = ApiClient.getClient().create(ApiInterface.class).getNotificationSell(ComFunc.cov1(name), pageNo);
                mServiceCall.enqueue(new Callback<List<NotiGroupModel>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<NotiGroupModel>> call, final Response<List<NotiGroupModel>> response) {


                        // A missing body rolls the page number back and clears the flag, so the
                        // same page is asked for on the next footer bind.
                        if (response.body() == null) {
                            pageNo--;
                            isloading = false;
                            return;
                        }
                        // An empty page marks the end; the empty list is still appended and the
                        // refresh rebinds the footer with the end text.
                        if (response.body().size() == 0)

                            isended = true;


                        notiDataList.addAll(response.body());

                        Log.d("data", pageNo + " " + response.body().size());

                        // A full refresh moves the footer to the new end of the list, and
                        // rebinding it may start the next request.
                        notifyDataSetChanged();

                        isloading = false;

                    }






                    // On failure pageNo is stepped back and isloading cleared, so the next footer
                    // bind asks for the same page again.
                    @Override
                    public void onFailure(retrofit2.Call<List<NotiGroupModel>> call, Throwable t) {
                        pageNo--;
                        isloading = false;




                    }
                });



            }
        }
    }



    @Override
    public int getItemCount() {
        // One extra slot for the loading footer, so an empty group list still shows the footer and
        // starts paging.
        return notiDataList.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements ExpandableLayout.OnExpansionUpdateListener {


        /**
         * Whole header row; clicks on it toggle the expandable part.
         */
        LinearLayout View;

        ExpandableLayout eView;
        RecyclerView recyclerView;

        TextView txtDealNo;

        public MyViewHolder(View v) {
            super(v);


            View = v.findViewById(R.id.View);

            eView = (ExpandableLayout) v.findViewById(R.id.eView);

            recyclerView = v.findViewById(R.id.recyclerView);

            txtDealNo = v.findViewById(R.id.txtDealNo);
        }


        @Override
        public void onExpansionUpdate(float expansionFraction, int state) {
            Log.d("ExpandableLayout", "State: " + state);

            if (state == ExpandableLayout.State.EXPANDING) {


                recyclerView.smoothScrollToPosition(getAdapterPosition());
            }
        }


    }

    /**
     * Footer holder with the loading animation and its status text.
     */
    class VHloading extends RecyclerView.ViewHolder {
        GifImageView loading;

        TextView txtLoading;

        public VHloading(View itemView) {
            super(itemView);

            loading = itemView.findViewById(R.id.loading);
            txtLoading = itemView.findViewById(R.id.txtLoading);


        }


    }
    // The extra last row is the loading footer that fetches the next page
    @Override
    public int getItemViewType(int position) {
        // With 5 groups, positions 0 to 4 are items and position 5 is the footer; with an empty
        // list, position 0 is the footer.
        return (position == notiDataList.size()) ? TYPE_LOADING : TYPE_ITEM;
    }
}
