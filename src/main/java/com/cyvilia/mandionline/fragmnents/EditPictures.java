/*
 * Lets the user replace any of the four pictures of the product held by the hosting EditProduct
 * activity, then sends the edit to the server. init shows each slot either from a file picked
 * earlier in this fragment or from the product's current picture address, and makes each slot open
 * CustomPhotoGalleryActivity with request code 1 to 4. onActivityResult stores the picked file
 * path in paths and previews it. save turns only the picked slots into multipart parts and sends
 * them through Edit, together with the price terms read from EditProduct and the stored user name.
 * A "true" reply shows a success dialog whose button closes the activity; any other reply is shown
 * as an error.
 */
package com.cyvilia.mandionline.fragmnents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.CustomPhotoGalleryActivity;
import com.cyvilia.mandionline.activities.EditProduct;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of the product edit flow: shows the trade's four pictures (IMG1 to IMG4), lets each be
 * replaced from CustomPhotoGalleryActivity, and saves the price terms held by EditProduct together
 * with the replaced pictures through sell/edit. Pictures left alone are not sent.
 */
public class EditPictures extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * images and paths share one index: slot i shows IMG(i+1) and is picked with request code i+1.
     */
    ImageView[] images = new ImageView[4];
    /**
     * Picked file path per slot; null keeps the trade's current picture.
     */
    String[] paths = new String[4];
    FloatingActionButton btnSubmit;
    ProgressDialog progressDialog;
    ApiInterface apiInterface;
    String language;
    private OnFragmentInteractionListener mListener;

    public EditPictures() {
        // Required empty public constructor
    }

    public static EditPictures newInstance(String param1, String param2) {
        EditPictures fragment = new EditPictures();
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
        View view = inflater.inflate(R.layout.fragment_edit_pictures, container, false);
        init(view);
        return view;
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

    public void init(View view) {
        // An unset language gives "", so every language other than "urdu" gets the English texts
        // in save.
        language = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getString("language", "");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Built once per view and shown only for the Edit call in save; both callbacks dismiss it.
        progressDialog = ComFunc.getProgressBar(getActivity(), language);
        images[0] = (ImageView) view.findViewById(R.id.img1);
        images[1] = (ImageView) view.findViewById(R.id.img2);
        images[2] = (ImageView) view.findViewById(R.id.img3);
        images[3] = (ImageView) view.findViewById(R.id.img4);
        btnSubmit = (FloatingActionButton) view.findViewById(R.id.btnSubmit);

        // The cast needs EditProduct as the host activity; any other host throws
        // ClassCastException here.
        Product product = ((EditProduct) getActivity()).getProduct();
        // Kept in the same order as images, so current[i] is the stored picture of slot i.
        String[] current = {product.getIMG1(), product.getIMG2(), product.getIMG3(), product.getiMG4()};
        for (int i = 0; i < 4; i++) {
            // A fragment instance keeps paths when only its view is rebuilt, so a picture picked
            // earlier takes priority over the stored one.
            if (paths[i] != null) {
                images[i].setImageBitmap(BitmapFactory.decodeFile(paths[i]));
            } else if (current[i] != null && current[i].length() != 0) {
                // A null or empty address skips this branch and leaves the layout's own image in
                // the slot.
                Glide.with(this).load(current[i]).into(images[i]);
            }
            // The request code is the slot number, 1 to 4.
            final int slot = i + 1;
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CustomPhotoGalleryActivity.class);
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with the slot number.
                    startActivityForResult(intent, slot);
                }
            });
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a missing Intent are ignored. For example,
        // tapping the third picture sends code 3, which fills paths[2] and images[2].
        if (requestCode >= 1 && requestCode <= 4 && resultCode == Activity.RESULT_OK && data != null) {
            // The gallery returns its chosen paths joined by '|'; the first one fills this slot.
            String path = data.getStringExtra("data").split("\\|")[0];
            // The path is kept until save, and only slots with a path are uploaded.
            paths[requestCode - 1] = path;
            images[requestCode - 1].setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    /**
     * Reads the price terms from EditProduct at the moment Submit is pressed, so edits made on
     * earlier pages up to then are included.
     */
    public void save() {
        EditProduct editProduct = (EditProduct) getActivity();
        // The user name defaults to "" when none is stored, and is passed through ComFunc.cov1
        // before sending.
        String name = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getString("name", "");
        // Same part names as the pictures of a new trade (adimg0 for the first picture); an
        // unchanged slot gives a null part, which Retrofit leaves out.
        MultipartBody.Part[] parts = new MultipartBody.Part[4];
        for (int i = 0; i < 4; i++) {
            if (paths[i] != null) {
                // Only picked slots get a part. For example, if only the second picture was
                // replaced, parts holds null, adimg1, null, null.
                parts[i] = ComFunc.uploadFileNew(Uri.parse(paths[i]), "adimg" + i);
            }
        }
        // Shown just before the call is queued; onResponse and onFailure each dismiss it first.
        progressDialog.show();
        apiInterface.Edit(editProduct.getProduct().getID(), editProduct.getSelectedSellOn(), editProduct.getSelectedCashPrice(),
                editProduct.getSelectedDuePrice(), editProduct.getSelectedDueDays(), ComFunc.cov1(name),
                parts[0], parts[1], parts[2], parts[3]).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before the body is read, so the progress dialog also closes when
                // reading the body throws.
                progressDialog.dismiss();
                try {
                    // For a non-2xx reply Retrofit's body() is null, so this line throws and the
                    // catch below reports it as a toast.
                    String result = response.body().string();
                    final SweetAlertDialog swal = new SweetAlertDialog(getContext());
                    // Only the exact body "true" is a success; any other text is shown as the error.
                    if (result.equals("true")) {
                        swal.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        if (language.equals("urdu")) {
                            swal.setTitleText("\u062a\u062c\u0627\u0631\u062a \u062a\u0628\u062f\u06cc\u0644 \u06c1\u0648 \u06af\u0626\u06cc");
                            swal.setConfirmText("\u0679\u06be\u06cc\u06a9 \u06c1\u06d2");
                        } else {
                            swal.setTitleText("Trade Updated");
                            swal.setConfirmText("Ok");
                        }
                        swal.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                // Closing the host activity ends the whole edit flow once the user
                                // confirms.
                                getActivity().finish();
                            }
                        });
                    } else {
                        swal.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        swal.setTitleText("error");
                        // The server's reply text becomes the error message shown to the user.
                        swal.setContentText(result);
                        swal.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Only the dialog closes, so the user stays on this page with the
                                // picked pictures and can press Submit again.
                                swal.dismiss();
                            }
                        });
                    }
                    swal.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(MySuperAppApplication.getContext(), ex.toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                // t.toString() gives the exception class and its message.
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
