/*
 * Holds a list of strings in cnics; the getter returns that list itself, and it is null until set.
 */
package com.cyvilia.mandionline.models;

import java.io.Serializable;
import java.util.List;

public class CnicModel implements Serializable {
    List<String> cnics;

    public List<String> getCnics() {
        return cnics;
    }

    public void setCnics(List<String> cnics) {
        this.cnics = cnics;
    }
}
