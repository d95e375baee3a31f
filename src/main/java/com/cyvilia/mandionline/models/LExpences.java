/*
 * Wraps a list of ExpenceModel entries under the JSON key exp, so a batch moves as one object. It
 * keeps whatever list reference the constructor or setter receives.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LExpences {

    @SerializedName("exp")
    @Expose
    private List<ExpenceModel> exp = null;

    public LExpences(List<ExpenceModel> exp) {
        this.exp = exp;
    }

    public List<ExpenceModel> getExp() {
        return exp;
    }

    public void setExp(List<ExpenceModel> exp) {
        this.exp = exp;
    }

}
