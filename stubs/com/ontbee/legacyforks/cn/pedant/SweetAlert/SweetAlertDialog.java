// Stand-in for the legacy fork of the SweetAlert dialog (not served by any registry here): it hands on to the served cn.pedant.SweetAlert dialog.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;

/**
 * The served dialog under the fork's name. The setters return this type so that call chains
 * keep it, and the click listener receives this type.
 */
public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog showCancelButton(boolean isShow) {
        super.showCancelButton(isShow);
        return this;
    }

    @Override
    public SweetAlertDialog showContentText(boolean isShow) {
        super.showContentText(isShow);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelClickListener(cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener listener) {
        super.setCancelClickListener(listener);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmClickListener(cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener listener) {
        super.setConfirmClickListener(listener);
        return this;
    }

    /**
     * A click listener that receives the fork's dialog type. The served dialog calls the
     * inherited onClick with itself, which is always a dialog of this class.
     */
    public interface OnSweetClickListener extends cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {

        void onClick(SweetAlertDialog sweetAlertDialog);

        @Override
        default void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
            onClick((SweetAlertDialog) sweetAlertDialog);
        }
    }
}
