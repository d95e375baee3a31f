/*
 * First step of a sell flow: three cascading searchable spinners pick a main category, a category
 * and a sub category. onCreateView binds the views, then inint wires everything up. inint loads
 * main categories, and each selection stores its model on the host SellActivity and loads the next
 * level's list from the server. The Next button checks the three levels in order and replaces this
 * page with SellPage2 on the back stack. The two position fields outlive the view, so when this
 * page comes back from the back stack, onCreateView runs inint again and the earlier main and
 * category choices are reapplied.
 */
package com.cyvilia.mandionline.fragmnents;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.models.CategoryModel;
import com.cyvilia.mandionline.models.MainCategoryModel;
import com.cyvilia.mandionline.models.SubCategoryModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass: first page of the sell flow,
 * where main category, category and sub category are chosen.
 * Use the {@link SellPage1#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SellPage1 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    ApiInterface apiInterface;
    /**
     * Each list is the backing list of the matching spinner's adapter and is replaced on every
     * response for that level.
     */
    List<MainCategoryModel> mainCategoryModelList;
    List<CategoryModel> categoryModelList;
    List<SubCategoryModel> subCategoryModelList;
    SearchableSpinner spnMainCategory;
    SearchableSpinner spnCategory;
    SearchableSpinner spnSubCategory;
    FloatingActionButton btnNextPage1;
    View v;

    /**
     * Read by the main-category response to restore an earlier selection.
     */
    public int getMainCategoryPosition() {
        return mainCategoryPosition;
    }

    public void setMainCategoryPosition(int mainCategoryPosition) {
        this.mainCategoryPosition = mainCategoryPosition;
    }

    /**
     * -1 means nothing is remembered; otherwise it is the index of the last main category picked,
     * kept while this fragment instance lives.
     */
    int mainCategoryPosition = -1;
    /**
     * Cleared to -1 whenever a different main category is picked, so an index from one category
     * list is never applied to another.
     */
    int categoryPosition = -1;

    public SellPage1() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SellPage1.
     */
    public static SellPage1 newInstance(String param1, String param2) {
        SellPage1 fragment = new SellPage1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

            View  v = inflater.inflate(R.layout.fragment_sell_page1, container, false);
            // The spinners and button must be bound before inint, which attaches listeners to
            // them.
            spnMainCategory = (SearchableSpinner)v.findViewById(R.id.spnmaincategory);
            spnCategory = (SearchableSpinner)v.findViewById(R.id.spncategory);
            spnSubCategory = (SearchableSpinner)v.findViewById(R.id.spnsubcategory);

            btnNextPage1 = (FloatingActionButton)v.findViewById(R.id.btnNextPage1);

            // Any exception thrown while wiring is printed and swallowed, so the view is still
            // returned, possibly with only some listeners attached.
            try {
                inint(savedInstanceState);

            }
            catch (Exception ex){

                ex.printStackTrace();
            }
        return v;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    public void inint(Bundle savedInstanceState){
        // A new service proxy is created on each call of inint, that is, on every view creation.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<List<MainCategoryModel>> call=apiInterface.getMainCategoryModel("mcategory",1);
        call.enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {
                // A null body leaves the main spinner without an adapter, so nothing below it can
                // be chosen.
                if (response.body() == null)
                    return;
                mainCategoryModelList= response.body();
                // ArrayAdapter shows each model through its toString() in the txtSpn view of
                // spinner_item.
                ArrayAdapter<MainCategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item,R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(adapter);


                // Restoring the remembered index makes the spinner report a selection, which runs
                // the listener below and reloads the matching categories.
                if(mainCategoryPosition!=-1)
                    spnMainCategory.setSelection(getMainCategoryPosition());
                else
                    spnMainCategory.setPrompt("main category");


            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {

            }
        });

        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Each selection overwrites this field with a new request; earlier requests are not
            // cancelled and still deliver their responses.
            Call<List<CategoryModel>> call;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((SellActivity)getActivity()).setSelectedmainCategoryModel((MainCategoryModel) adapterView.getItemAtPosition(i));
                // Example: with main index 2 and category index 4 remembered, picking main index 0
                // clears the category index, so the new list shows its prompt. Re-selecting index
                // 2 while restoring keeps 4, and it is reapplied when the categories arrive.
                if (i != mainCategoryPosition)
                    categoryPosition = -1;
                mainCategoryPosition=adapterView.getSelectedItemPosition();
                // The main category's ID is read back from the host activity, where the line above
                // just stored the picked model.
                call = apiInterface.getCategoryModel("category",((SellActivity)getActivity()).getSelectedmainCategoryModel().getID());

                call.enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                        categoryModelList = response.body();
                        ArrayAdapter<CategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item,R.id.txtSpn, categoryModelList);
                        spnCategory.setAdapter(adapter);
                        // Reapplies the remembered category, which in turn fires the category
                        // listener and reloads the sub categories.
                        if(categoryPosition!=-1)
                            spnCategory.setSelection(categoryPosition);
                        else
                            spnCategory.setPrompt("Select");

                    }

                    @Override
                    public void onFailure(Call<List<CategoryModel>> call, Throwable t) {

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((SellActivity) (getActivity())).setSelectedCategory((CategoryModel) adapterView.getItemAtPosition(i));
                Call<List<SubCategoryModel>> call = apiInterface.getSubCategoryModel("sbcategory",((SellActivity)getActivity()).getSelectedCategory().getID());

                // Remembered so that the category can be restored after the main category list is
                // reloaded.
                categoryPosition = adapterView.getSelectedItemPosition();
                call.enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {
                        subCategoryModelList = response.body();
                        ArrayAdapter<SubCategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item,R.id.txtSpn, subCategoryModelList);
                        // No sub-category position is remembered, so this spinner falls back to
                        // its default selection after each load.
                        spnSubCategory.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<List<SubCategoryModel>> call, Throwable t) {

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((SellActivity)(getActivity())).setSelectedSubCategoryModel((SubCategoryModel) adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The levels are checked in order, and only the first level with no selection gets the
        // "required" error. getSelectedView() can be null when nothing is shown, which the null
        // checks allow for.
        btnNextPage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(spnMainCategory.getSelectedItem()==null){
                    TextView errorText = (TextView) spnMainCategory.getSelectedView();
                    if (errorText != null)
                        errorText.setError("required");
                }
                else if (spnCategory.getSelectedItem()==null){
                    TextView errorText = (TextView) spnCategory.getSelectedView();
                    if (errorText != null)
                        errorText.setError("required");
                }
                else  if (spnSubCategory.getSelectedItem()==null) {
                    TextView errorText = (TextView) spnSubCategory.getSelectedView();
                    if (errorText != null)
                        errorText.setError("required");
                }
                else {
                    // The chosen models already sit on SellActivity, so SellPage2 is created with
                    // no arguments. It replaces the content of main_layout under the tag "sol",
                    // and addToBackStack lets Back return to this page with its remembered
                    // positions.
                    Fragment secondFragment = new SellPage2();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main_layout, secondFragment, "sol");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }

            });

    }

    /**
     * Callback for passing interaction events from this fragment
     * to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
