/*
 * Shows groups of buy notifications, one row per deal number, plus one trailing footer row that
 * drives paging. Each group row expands to reveal a nested list of that group's notifications,
 * handed to a NotificationAdapter. When parent is 1, binding the footer requests the next page
 * from getNotificationBuy, appends the returned groups to the shared list and redraws. An empty
 * page marks the list as ended, and the footer then shows "List Ended". The fields isloading,
 * isended and pageNo coordinate these requests, and Selected remembers the expanded group so a
 * rebind restores it.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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

/**
 * Uses the generic ViewHolder type because it mixes two holder classes: MyViewHolder for groups
 * and VHloading for the footer.
 */
public class NotiGroupAdapterBuy extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    RecyclerView recyclerView;
    Context  context;
    List<NotiGroupModel> notiDataList;
    /**
     * Shared by every nested RecyclerView set up in onCreateViewHolder, so notification rows can
     * reuse views across groups.
     */
    RecyclerView.RecycledViewPool viewPool;
    ApiInterface apiInterface;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates the loading footer
     * for any type other than TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 3;
    /**
     * Adapter position of the expanded group, or -1 when none is expanded. onBindViewHolder
     * expands only the row at this position and collapses the rest, and the header click listener
     * updates it.
     */
    Integer Selected = -1;
    /**
     * True while a page request is in flight, so a footer rebind during that time doesn't start a
     * second request.
     */
    boolean isloading = false;
    /**
     * Set when a page comes back empty; from then on the footer shows the end text and no request
     * starts.
     */
    boolean isended = false;
    /**
     * Incremented before each request, so the first footer bind asks for page 2. It is rolled back
     * on a null body or a failure, so the same page is asked for again.
     */
    int pageNo = 1;
    String name,language;
    /**
     * Only the value 1 makes the footer issue getNotificationBuy requests.
     */
    int parent;

    public NotiGroupAdapterBuy(List<NotiGroupModel> notiDataList, Context context, int parent) {
        this.notiDataList = notiDataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        viewPool = new RecyclerView.RecycledViewPool();
        // Read once at construction. name is sent through ComFunc.cov1 with each page request, and
        // language picks the deal label text.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        name = sharedPreferences.getString("name", "");
        language = sharedPreferences.getString("language", "");
        this.parent = parent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.noti_group_layout, parent, false);
            MyViewHolder myViewHolderCategories = new MyViewHolder(v);
            myViewHolderCategories.recyclerView.setRecycledViewPool(viewPool);
            return myViewHolderCategories;

        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
            return new VHloading(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Keeps bound holders out of the recycled-view pool, so they are not handed back for reuse
        // by other positions.
        holder.setIsRecyclable(false);
        if (holder instanceof MyViewHolder) {

            // Only the exact value "urdu" gets the Urdu prefix; any other value, including the
            // empty default, gets "Deal No" followed by getBUYING.
            if (language.equals("urdu")) {
                ((MyViewHolder)holder).txtDealNo.setText("ڈیل نمبر "+ notiDataList.get(position).getBUYING());

            }
            else {

                ((MyViewHolder)holder).txtDealNo.setText("Deal No "+ notiDataList.get(position).getBUYING());

            }

            // Sets the state without animation, for example when notifyDataSetChanged rebinds
            // after a page arrives, so only the Selected row is open after a rebind.
            if (position == Selected) {
                ((MyViewHolder) holder).eView.expand(false);

            } else {
                ((MyViewHolder) holder).eView.collapse(false);
            }

            List<NotifiactionData> notiList = notiDataList.get(position).getNOTIFICATIONS();

            final MyViewHolder myViewHolder = (MyViewHolder)holder;
            myViewHolder.recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            myViewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
            myViewHolder.recyclerView.setLayoutManager(layoutManager);
            myViewHolder.recyclerView.addItemDecoration(new SimpleItemDecorator(0));
            myViewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Each bind builds a new NotificationAdapter over this group's notifications; mAdapter
            // keeps only the most recent one.
            mAdapter = new NotificationAdapter(notiDataList.get(position).getNOTIFICATIONS(), context);
            myViewHolder.recyclerView.setAdapter(mAdapter);

            // A tap toggles with animation and records the position in Selected. Expanding another
            // row leaves this one open until the next rebind collapses it.
            myViewHolder.View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (((MyViewHolder) holder).eView.isExpanded()){
                        ((MyViewHolder) holder).eView.collapse(true);
                        Selected = -1;
                    }
                    else {
                        ((MyViewHolder) holder).eView.expand(true);
                        Selected = position ;
                    }


                }
            });
        } else if (isended) {
            ((VHloading) holder).txtLoading.setText("List Ended");
            ((VHloading)holder).loading.setVisibility(View.GONE);

        } else if (!isloading) {

            // Set before the call so only one request runs at a time. pageNo advances to the page
            // being requested.
            isloading = true;
            pageNo++;

            if (parent == 1) {
                // Asynchronous call. Retrofit on Android delivers the callback on the main thread,
                // so the list and flags change on the UI thread.
                ApiClient.getClient().create(ApiInterface.class).getNotificationBuy(ComFunc.cov1(name), pageNo).enqueue(new Callback<List<NotiGroupModel>>() {
                    @Override
                    public void onResponse(Call<List<NotiGroupModel>> call, Response<List<NotiGroupModel>> response) {
                        List<NotiGroupModel> notiDataList3 = response.body();
                        // A null body, as with a non-2xx response, undoes the increment and clears
                        // isloading, so the next footer bind retries the same page.
                        if (notiDataList3 == null) {
                            pageNo--;
                            isloading = false;
                            return;
                        }
                        // An empty page marks the end. Adding it changes nothing, but
                        // notifyDataSetChanged rebinds the footer into its ended state.
                        if (notiDataList3.size() == 0){
                            isended = true;

                        }
                        notiDataList.addAll(notiDataList3);
                        notifyDataSetChanged();
                        isloading = false;

                    }

                    @Override
                    public void onFailure(Call<List<NotiGroupModel>> call, Throwable t) {
                        // Same rollback as for a null body: the page number returns to its
                        // previous value and the footer may try again.
                        pageNo--;
                        isloading = false;

                    }
                });

            }

        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. With an empty list the footer sits at position 0, and
        // binding it can request a page.
        return notiDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index size; with 5 groups, positions 0–4 are items and 5 is the
        // footer.
        return (position == notiDataList.size()) ? TYPE_LOADING : TYPE_ITEM;
    }

    /**
     * Holds one group row: the tappable header layout, the deal-number text, the ExpandableLayout
     * and the nested notification list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements ExpandableLayout.OnExpansionUpdateListener {
        RecyclerView recyclerView;
        TextView txtDealNo;
        LinearLayout View;
        ExpandableLayout eView;
        public MyViewHolder(View view) {
            super(view);

            View = (LinearLayout)view.findViewById(R.id.View);
            eView = (ExpandableLayout)view.findViewById(R.id.eView);
            recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
            txtDealNo = (TextView)view.findViewById(R.id.txtDealNo);
        }

        /**
         * Logs every state change; while the state is EXPANDING, it smooth-scrolls the nested
         * recyclerView to this holder's getAdapterPosition().
         */
        @Override
        public void onExpansionUpdate(float expansionFraction, int state) {

            Log.d("ExpandableLayout", "State: " + state);
            if (state == ExpandableLayout.State.EXPANDING) {
                recyclerView.smoothScrollToPosition(getAdapterPosition());
            }
        }
    }

    /**
     * Footer row with a GIF loading indicator and a text that switches to the end message once
     * isended is set.
     */
    class VHloading extends RecyclerView.ViewHolder {
        GifImageView loading;
        TextView txtLoading;
        public VHloading(View v) {
            super(v);
            loading = (GifImageView) v.findViewById(R.id.loading);
            txtLoading = (TextView) v.findViewById(R.id.txtLoading);
        }
    }

    /**
     * Nested adapter from the most recent group bind.
     */
    NotificationAdapter mAdapter;
    NotifiactionData notifiactionData;
    ProgressBar progressBar;
}
